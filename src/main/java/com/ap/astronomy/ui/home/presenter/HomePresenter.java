package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.ui.home.HomeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Data of the home tab.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    public void getHomeData(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getHome(createAesBody(map)), new BaseSubscriber<HttpResult<HomeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeEntity> result, int code) {
                getView().getHomeDataSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
