/*
 * Sends the cooperation requests and passes their results to the attached view. Each method builds
 * a parameter map, wraps it with createAesBody, and subscribes through addSubscriber. Both methods
 * report any failure through showFails(msg), so the screen shows one message path for loading and
 * for applying.
 */
package com.ap.astronomy.ui.cooperation;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.CooperateEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Cooperation types and applying for one.
 */
public class CooperationPresenter extends BasePresenter<CooperationContract.View> {

    public void getCooperateType(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getCooperateType(createAesBody(map)), new BaseSubscriber<HttpResult<CooperateEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CooperateEntity> result, int code) {
                // result.data is passed on unchecked, so the view has to handle a null entity.
                getView().getCooperateTypeSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * All four values are sent as given; typeId is a String here, while other requests in this app
     * send ids as ints.
     */
    public void applyCooperate(String uid, String email, String phone, String typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("email", email);
        map.put("phone", phone);
        map.put("type_id", typeId);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).applyCooperate(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // Only success is reported; the response body is not read.
                getView().commitSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
