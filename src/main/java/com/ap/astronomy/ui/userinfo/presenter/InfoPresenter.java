/*
 * Sends two profile-change requests through BasePresenter.addSubscriber. Each method puts its
 * fields in a map and passes it through createAesBody. Each request reports back to the bound
 * InfoEditContract.View: the matching success callback, or showFails with the failure message. The
 * two methods share no state, so they can be called in any order.
 */
package com.ap.astronomy.ui.userinfo.presenter;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.userinfo.InfoEditContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Changes the user's avatar (multipart upload) and nickname.
 */
public class InfoPresenter extends BasePresenter<InfoEditContract.View> {

    public void upDateImage(String uid, String localImagePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        // The avatar request is multipart, so the createAesBody output for user_id travels as a
        // text/plain part next to the file part.
        RequestBody data = RequestBody.create(MediaType.parse("text/plain"), createAesBody(map));
        File file = new File(localImagePath);
        // The form field is named "file", and the filename sent is the last segment of the local
        // path, for example avatar.png from /sdcard/x/avatar.png.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The returned UserEntity is not read here; the view is only told that the upload
        // succeeded.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).uploadAvatar(data, part), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int code) {
                getView().upDateImageSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    public void upDateName(String uid, String newName) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("nickname", newName);
        // user_id and nickname go together in one createAesBody payload, and the untyped
        // HttpResult body is ignored on success.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).updateName(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().upDateNameSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
