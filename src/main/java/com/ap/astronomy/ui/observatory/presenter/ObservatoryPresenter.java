package com.ap.astronomy.ui.observatory.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged observatory list with keyword search.
 */
public class ObservatoryPresenter extends BasePresenter<ObservatoryContract.ObservatoryView> {
    /**
     * The list call in flight; a new one disposes it, so only the answer to the latest request is shown.
     */
    private BaseSubscriber<HttpResult<ObservatoryListEntity>> listCall;

    /**
     * type (1 search, 2 first load, 3 load more) is handed back with the result.
     */
    public void getAllObservatory(String uid, int offset, String keyWords, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("offset", offset);
        map.put("keyword", keyWords);
        // Keeping only the latest call matters most for search. Without this, a slow earlier
        // keyword could answer after a newer one and replace its results.
        if (listCall != null) listCall.dispose();
        // listCall is assigned inside this call, so the next request disposes exactly this
        // subscriber.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getObservatoryList(createAesBody(map)), listCall = new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> result, int code) {
                // type goes back unchanged, letting the view tell a search, a first load and a
                // load more apart.
                getView().getAllObservatorySuccess(result.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
