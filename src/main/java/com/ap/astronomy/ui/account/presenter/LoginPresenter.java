/*
 * Sends either an account and password or a WeChat authorisation code, each to its own login
 * endpoint. Both requests share LoginSubscriber, so the view gets the same loginSuccess and
 * loginFail callbacks whichever way was used.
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
 * Login by account (phone or e-mail) and password, or by a WeChat code.
 */
public class LoginPresenter extends BasePresenter<AccountContract.LoginView> {

    public void login(String account, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        // The account string is sent as given under the single key "account", whether it is a
        // phone number or an e-mail address.
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).login(createAesBody(map)), new LoginSubscriber());
    }

    public void wxLogin(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).wxLogin(createAesBody(map)), new LoginSubscriber());
    }

    private class LoginSubscriber extends BaseSubscriber<HttpResult<LoginEntity>> {
        @Override
        protected void onSuccess(HttpResult<LoginEntity> result, int code) {
            // result.data, carrying user_id, goes to the view unchanged.
            getView().loginSuccess(result.data);
        }

        @Override
        protected void onFail(String msg, int code, Object data) {
            // The failure message comes from BaseSubscriber and reaches the view as-is.
            getView().loginFail(msg);
        }
    }
}
