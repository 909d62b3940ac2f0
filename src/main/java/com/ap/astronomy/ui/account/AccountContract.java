/*
 * Declares the callbacks each account screen implements for its presenter. Login, registration and
 * password reset each get a success callback and a failure callback that carries a message.
 */
package com.ap.astronomy.ui.account;

import com.ap.astronomy.entity.LoginEntity;

/**
 * Views of the account screens.
 */
public interface AccountContract {
    interface LoginView {
        void loginSuccess(LoginEntity data);

        void loginFail(String msg);
    }

    interface RegisterView {
        void registerSuccess(LoginEntity data);

        void registerFail(String msg);
    }

    interface ForgetView {
        void forgetSuccess();

        void forgetFail(String msg);
    }
}
