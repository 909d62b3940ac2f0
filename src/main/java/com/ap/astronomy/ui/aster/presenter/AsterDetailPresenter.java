/*
 * Drives the celestial body detail screen. Each public method builds a parameter map, wraps it
 * with createAesBody, posts it through ComApi and reports to AsterDetailView. Comments and
 * collecting name the body by the user_id, type and object_id triple from object(), with type 3;
 * the detail request uses celestial_body_id instead. Every request uses Sub, so any failure goes
 * to showFails.
 */
package com.ap.astronomy.ui.aster.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.ui.aster.AsterContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of one celestial body, its comments (type 3), comment likes and collecting it.
 */
public class AsterDetailPresenter extends BasePresenter<AsterContract.AsterDetailView> {
    /** comment / collect type of a celestial body */
    private static final int TYPE = 3;

    public void getAsterDetail(String uid, int asterId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        // The detail request names the body by celestial_body_id rather than the object triple
        // used by comments and collecting.
        map.put("celestial_body_id", asterId);
        addSubscriber(api().getAsterDetail(createAesBody(map)), new Sub<HttpResult<AsterDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterDetailEntity> result, int code) {
                getView().getDetailSuccess(result.data);
            }
        });
    }

    public void getAsterComment(String uid, int asterId, int offset) {
        Map<String, Object> map = object(uid, asterId);
        // offset is passed through as-is to choose which page of comments comes back.
        map.put("offset", offset);
        addSubscriber(api().getComment(createAesBody(map)), new Sub<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                getView().getCommentDataSuccess(result.data);
            }
        });
    }

    public void likeAsterComment(String uid, int commentId, int position) {
        like(uid, commentId, 1, position);
    }

    public void unLikeAsterComment(String uid, int commentId, int position) {
        like(uid, commentId, 0, position);
    }

    /**
     * liked is 1 to like and 0 to unlike. position is not sent; only the callback captures it.
     * Example: unliking row 4 calls like(uid, id, 0, 4) and ends in likeCommentSuccess(data, 4).
     */
    private void like(String uid, int commentId, int liked, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("comment_id", commentId);
        map.put("liked", liked);
        addSubscriber(api().likeComment(createAesBody(map)), new Sub<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                getView().likeCommentSuccess(result.data, position);
            }
        });
    }

    /**
     * replyId -1 means a new comment, not a reply.
     */
    public void asterComment(String uid, int asterId, int replyId, String content) {
        Map<String, Object> map = object(uid, asterId);
        // A replyId of -1 leaves reply_id out entirely, so the server sees a top-level comment.
        if (replyId != -1) {
            map.put("reply_id", replyId);
        }
        map.put("content", content);
        addSubscriber(api().comment(createAesBody(map)), new Sub<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().commentSuccess();
            }
        });
    }

    public void scAster(String uid, int asterId) {
        addSubscriber(api().collect(createAesBody(object(uid, asterId))), new Sub<HttpResult>() {
            // Success is not reported to the view; only a failure reaches it, through showFails.
            @Override
            protected void onSuccess(HttpResult result, int code) {
            }
        });
    }

    public void unScAster(String uid, int asterId) {
        // As with collecting, only a failure is reported back.
        addSubscriber(api().unCollect(createAesBody(object(uid, asterId))), new Sub<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
            }
        });
    }

    private ComApi api() {
        return RetrofitHelper.createApi(ComApi.class);
    }

    /** user_id, type and object_id of a celestial body */
    private Map<String, Object> object(String uid, int asterId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        // Type 3 marks the object as a celestial body for both the comment and the collect
        // endpoints.
        map.put("type", TYPE);
        map.put("object_id", asterId);
        return map;
    }

    /** Failures go to showFails. */
    private abstract class Sub<T> extends BaseSubscriber<T> {
        /**
         * Subclasses supply only onSuccess; this shared onFail sends every error message to
         * showFails.
         */
        @Override
        protected void onFail(String msg, int code, Object data) {
            getView().showFails(msg);
        }
    }
}
