package com.ap.astronomy.ui.issue;

/**
 * View of the publish screen.
 */
public interface IssueContract {
    interface View {
        void publishSuccess();

        void showFails(String msg);
    }
}
