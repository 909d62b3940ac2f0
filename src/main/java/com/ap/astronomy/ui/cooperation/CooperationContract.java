/*
 * Callbacks that CooperationPresenter sends to its screen: the loaded types, a failure message, or
 * an accepted application.
 */
package com.ap.astronomy.ui.cooperation;

import com.ap.astronomy.entity.CooperateEntity;

/**
 * View of the cooperation screen.
 */
public interface CooperationContract {
    interface View {
        void getCooperateTypeSuccess(CooperateEntity entity);

        void showFails(String msg);

        void commitSuccess();
    }
}
