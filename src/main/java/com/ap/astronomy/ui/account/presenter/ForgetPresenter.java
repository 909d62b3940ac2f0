/*
 * Checks the two passwords locally first. It then posts the phone and new password through
 * createAesBody to the reset endpoint and reports the outcome to the bound ForgetView.
 */
package com.ap.astronomy.ui.account.presenter;

import android.content.Context;

import com.ap.astronomy.R;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.ui.account.AccountContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for a phone whose code has been checked (SetNewPsd).
 */
public class ForgetPresenter extends BasePresenter<AccountContract.ForgetView> {

    /**
     * The two passwords must match; SetNewPsd leaves that check to this method.
     */
    public void resetPassword(String phone, String psd, String confirmPsd) {
        // A mismatch returns before any request is sent. psd must not be null, or equals throws.
        if (!psd.equals(confirmPsd)) {
            // The cast needs the bound view to be a Context, such as an Activity, so it can read
            // the string resource.
            getView().forgetFail(((Context) getView()).getString(R.string.psd_nor_equals));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", psd);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).resetPassword(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // The response body is ignored; only success or failure matters here.
                getView().forgetSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().forgetFail(msg);
            }
        });
    }
}
