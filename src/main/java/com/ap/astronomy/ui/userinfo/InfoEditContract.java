package com.ap.astronomy.ui.userinfo;

/**
 * View of the user settings screen.
 */
public interface InfoEditContract {
    /**
     * showFails gets the msg from onFail of either request.
     */
    interface View {
        void upDateImageSuccess();

        void upDateNameSuccess();

        void showFails(String msg);
    }
}
