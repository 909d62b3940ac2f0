/*
 * Registers by phone or by e-mail. It sends the address, its verification code and the password to
 * separate endpoints, and both report through RegisterSubscriber. The password match is checked on
 * the screen, not here.
 */
package com.ap.astronomy.ui.account.presenter;

import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.ui.account.AccountContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration by phone or e-mail with the code sent to it (RegisterActivity has checked the two
 * passwords already).
 */
public class RegisterPresenter extends BasePresenter<AccountContract.RegisterView> {

    public void registerPhone(String phone, String code, String psd, String confirmPsd) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The code key differs by route: "phone_code" here and "email_code" for e-mail, each
        // paired with its own address key.
        map.put("phone_code", code);
        map.put("password", psd);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).registerPhone(createAesBody(map)), new RegisterSubscriber());
    }

    public void registerEmail(String email, String code, String psd, String confirmPsd) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("email_code", code);
        map.put("password", psd);
        // Both registration routes share one subscriber, so the view handles them alike.
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).registerEmail(createAesBody(map)), new RegisterSubscriber());
    }

    private class RegisterSubscriber extends BaseSubscriber<HttpResult<LoginEntity>> {
        @Override
        protected void onSuccess(HttpResult<LoginEntity> result, int code) {
            // Registration answers with the same LoginEntity as login, so the view can go on with
            // the returned user_id.
            getView().registerSuccess(result.data);
        }

        @Override
        protected void onFail(String msg, int code, Object data) {
            // The server's failure message goes to the view unchanged.
            getView().registerFail(msg);
        }
    }
}
