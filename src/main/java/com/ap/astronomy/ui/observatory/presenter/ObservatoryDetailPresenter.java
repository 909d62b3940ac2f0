package com.ap.astronomy.ui.observatory.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of one observatory, its comments (type 1), comment likes and collecting it.
 */
public class ObservatoryDetailPresenter extends BasePresenter<ObservatoryContract.ObservatoryDetailView> {
    /** comment / collect type of an observatory */
    private static final int TYPE = 1;

    public void getObservatoryDetail(String observatoryId, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("observatory_id", Integer.valueOf(observatoryId));
        addSubscriber(api().getObservatoryDetail(createAesBody(map)), new Sub<HttpResult<ObservatoryDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryDetailEntity> result, int code) {
                getView().getDetailSuccess(result.data);
            }
        });
    }

    /**
     * Toggles the user's like of the comment.
     */
    public void like(int commentId, String uid, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("comment_id", commentId);
        addSubscriber(api().likeComment(createAesBody(map)), new Sub<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeSuccess(result.data, position);
            }
        });
    }

    /**
     * replyId null means a new comment, not a reply.
     */
    public void observatoryComment(int observatoryId, String uid, Integer replyId, String content) {
        Map<String, Object> map = object(observatoryId, uid);
        map.put("reply_id", replyId);
        map.put("content", content);
        addSubscriber(api().comment(createAesBody(map)), new Sub<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().observatoryCommentSuccess();
            }
        });
    }

    public void sc(int observatoryId, String uid) {
        addSubscriber(api().collect(createAesBody(object(observatoryId, uid))), new Sub<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().scSuccess();
            }
        });
    }

    public void cancelSc(int observatoryId, String uid) {
        addSubscriber(api().unCollect(createAesBody(object(observatoryId, uid))), new Sub<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().cancelScSuccess();
            }
        });
    }

    private ComApi api() {
        return RetrofitHelper.createApi(ComApi.class);
    }

    /** user_id, type and object_id of an observatory */
    private Map<String, Object> object(int observatoryId, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("type", TYPE);
        map.put("object_id", observatoryId);
        return map;
    }

    /** Failures go to showFails. */
    private abstract class Sub<T> extends BaseSubscriber<T> {
        @Override
        protected void onFail(String msg, int code, Object data) {
            getView().showFails(msg);
        }
    }
}
