package com.ap.astronomy.ui.subject;

import com.ap.astronomy.entity.ActivityDetailEntity;

/**
 * Views of the subject (information / activity) screens.
 */
public interface SubjectContract {
    /**
     * ActivitiyDetailPresenter reports here. Failures of the detail and the sign-up calls share
     * showFails.
     */
    interface ActivityDetailView {
        void getDetailSuccess(ActivityDetailEntity entity);

        void showFails(String errors);

        void addActivitySuccess();
    }
}
