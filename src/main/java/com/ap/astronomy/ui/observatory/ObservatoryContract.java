package com.ap.astronomy.ui.observatory;

import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.ObservatoryListEntity;

/**
 * Views of the observatory screens.
 */
public interface ObservatoryContract {
    interface ObservatoryView {
        /** tag: 1 search, 2 first load, 3 load more */
        void getAllObservatorySuccess(ObservatoryListEntity data, int tag);

        void showFails(String message);
    }

    interface ObservatoryDetailView {
        void getDetailSuccess(ObservatoryDetailEntity data);

        void observatoryCommentSuccess();

        void showFails(String message);

        void likeSuccess(CommentLikeEntity entity, int itemPosition);

        void cancelScSuccess();

        void scSuccess();
    }
}
