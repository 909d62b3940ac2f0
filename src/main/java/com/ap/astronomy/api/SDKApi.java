package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Third-party SDK bindings kept on the server.
 */
public interface SDKApi {
    /** user_id, jpush_id */
    @FormUrlEncoded
    @POST("sdk/jpush")
    Flowable<HttpResult> jpush(@Field("data") String data);
}
