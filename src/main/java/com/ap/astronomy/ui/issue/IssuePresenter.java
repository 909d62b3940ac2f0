package com.ap.astronomy.ui.issue;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes a post: text plus images or one video, each as a multipart part "file".
 */
public class IssuePresenter extends BasePresenter<IssueContract.View> {

    /**
     * images may be null or hold trailing nulls; video may be null.
     */
    public void publish(String uid, String content, File[] images, File video) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("content", content);
        RequestBody data = RequestBody.create(MediaType.parse("text/plain"), createAesBody(map));
        List<MultipartBody.Part> files = new ArrayList<>();
        if (images != null) {
            for (File image : images) {
                if (image != null) {
                    files.add(part(image, "image/*"));
                }
            }
        }
        if (video != null) {
            files.add(part(video, "video/*"));
        }
        addSubscriber(RetrofitHelper.createApi(ComApi.class).publish(data, files), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                getView().publishSuccess();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    private MultipartBody.Part part(File file, String type) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
    }
}
