/*
 * Sends the feed requests for the found tab and hands the results to HomeContract.FoundView.
 * getFound loads one page from the given offset and returns the caller's load type with it.
 * likePublish and unLikePublish share one request that differs only in the liked value, and the
 * row position goes through unchanged. Failures from either request arrive as showFails(msg).
 */
package com.ap.astronomy.ui.home.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.ui.home.HomeContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The feed (found tab): paged posts and liking them.
 */
public class FoundPresenter extends BasePresenter<HomeContract.FoundView> {

    /**
     * type (1 refresh, 2 first load, 3 load more) is handed back with the result.
     */
    public void getFound(String uid, int offset, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("offset", offset);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getFound(createAesBody(map)), new BaseSubscriber<HttpResult<FoundListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FoundListEntity> result, int code) {
                // type is passed back unchanged so the view knows whether to replace the list or
                // append to it.
                getView().getFoundSuccess(result.data, type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * Sends liked = 1 for the post.
     */
    public void likePublish(String uid, int foundId, int position) {
        like(uid, foundId, 1, position);
    }

    /**
     * Sends liked = 0, using the same request as liking.
     */
    public void unLikePublish(String uid, int foundId, int position) {
        like(uid, foundId, 0, position);
    }

    private void like(String uid, int foundId, int liked, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("found_id", foundId);
        // 1 asks the server to like the post and 0 to remove the like.
        map.put("liked", liked);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).likeFound(createAesBody(map)), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // The answer is matched to its row only through the captured position, so it
                // reaches whichever row holds that position when the reply arrives.
                getView().likeSuccess(result.data, position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
