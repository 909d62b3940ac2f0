/*
 * Backs the activity detail view with two requests. getActivityDetail fetches one activity for a
 * user, and addActivity signs the user up with a name, a phone and a head count. Both build a map,
 * wrap it with createAesBody, call ComApi through addSubscriber, and report to the attached
 * ActivityDetailView. Failures of either call go to the same showFails, so the view cannot tell
 * which request failed.
 */
package com.ap.astronomy.ui.subject.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.ui.subject.SubjectContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of one activity and signing up for it.
 */
public class ActivitiyDetailPresenter extends BasePresenter<SubjectContract.ActivityDetailView> {

    public void getActivityDetail(String uid, int activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("activity_id", activityId);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getActivityDetail(createAesBody(map)), new BaseSubscriber<HttpResult<ActivityDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ActivityDetailEntity> result, int code) {
                // The entity is forwarded without a null check, so the view must handle missing
                // data.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * number: how many people sign up.
     */
    public void addActivity(String uid, int activityId, String name, String phone, int number) {
        // The values are sent as given; an empty name or phone, or a number of 0, is not rejected
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("activity_id", activityId);
        map.put("name", name);
        map.put("phone", phone);
        map.put("number", number);
        // The result is typed as a raw HttpResult because its body is never read.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).addActivity(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                // Reaching onSuccess counts as a completed sign-up; nothing from the response is
                // passed on.
                getView().addActivitySuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
