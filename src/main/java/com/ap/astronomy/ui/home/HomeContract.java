/*
 * Callbacks the main-tab presenters make into their screens: home data, feed pages with their load
 * type, and like results for a feed row.
 */
package com.ap.astronomy.ui.home;

import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.HomeEntity;

/**
 * Views of the main tabs.
 */
public interface HomeContract {
    interface HomeView {
        void getHomeDataSuccess(HomeEntity data);

        void showFails(String message);
    }

    interface FoundView {
        /** type: 1 refresh, 2 first load, 3 load more */
        void getFoundSuccess(FoundListEntity found, int type);

        void showFails(String message);

        /**
         * position is the row the like was sent for, handed back unchanged so the view can update
         * that row.
         */
        void likeSuccess(CommentLikeEntity data, int position);
    }

    /**
     * Declares no callbacks.
     */
    interface SubjectView {
    }
}
