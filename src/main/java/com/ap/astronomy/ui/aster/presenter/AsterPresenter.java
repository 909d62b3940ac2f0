package com.ap.astronomy.ui.aster.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.ui.aster.AsterContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Celestial body types and the paged, sorted, filtered list of bodies.
 */
public class AsterPresenter extends BasePresenter<AsterContract.AsterView> {
    /**
     * The list call in flight; a new one disposes it, so only the answer to the latest request is shown.
     */
    private BaseSubscriber<HttpResult<AsterListEntity>> listCall;

    /**
     * Loads the body types for the user. Unlike the list below, an earlier type request is not
     * cancelled when a new one starts.
     */
    public void getAsterTye(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getAsterType(createAesBody(map)), new BaseSubscriber<HttpResult<AsterTypeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterTypeEntity> result, int code) {
                getView().getAsterTypeSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * loadType (1 refresh, 2 first load, 3 load more) is handed back with the result;
     * observatoryId -1 means no observatory, check 1 only the bodies it can shoot.
     */
    public void getAster(String uid, int offset, String sort, String typeId, String keyWords, final int loadType, int observatoryId, int check) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("offset", offset);
        map.put("sort", sort);
        map.put("type_id", typeId);
        map.put("keyword", keyWords);
        // Sent even when it is -1, so the server always gets an explicit observatory value.
        map.put("observatory_id", observatoryId);
        map.put("check", check);
        // This must run before listCall is reassigned below. Otherwise the new call would be the
        // one disposed.
        if (listCall != null) listCall.dispose();
        // The assignment happens inside the argument, so listCall already holds the new subscriber
        // when addSubscriber runs.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getAsterList(createAesBody(map)), listCall = new BaseSubscriber<HttpResult<AsterListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterListEntity> result, int code) {
                getView().getAsterSuccess(result.data, loadType);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
