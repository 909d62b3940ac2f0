package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.LoginEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account requests. Each takes the AES body built by createAesBody from the keys noted.
 */
public interface AccountApi {
    /** phone */
    @FormUrlEncoded
    @POST("account/sendCode")
    Flowable<HttpResult> sendCode(@Field("data") String data);

    /** email */
    @FormUrlEncoded
    @POST("account/sendEmailCode")
    Flowable<HttpResult> sendEmailCode(@Field("data") String data);

    /** user_id, phone, phone_code */
    @FormUrlEncoded
    @POST("account/bindPhone")
    Flowable<HttpResult> bindPhone(@Field("data") String data);

    /** phone, phone_code */
    @FormUrlEncoded
    @POST("account/checkPhoneCode")
    Flowable<HttpResult> checkPhoneCode(@Field("data") String data);

    /** account (phone or e-mail), password */
    @FormUrlEncoded
    @POST("account/login")
    Flowable<HttpResult<LoginEntity>> login(@Field("data") String data);

    /** code */
    @FormUrlEncoded
    @POST("account/wxLogin")
    Flowable<HttpResult<LoginEntity>> wxLogin(@Field("data") String data);

    /** phone, phone_code, password */
    @FormUrlEncoded
    @POST("account/registerPhone")
    Flowable<HttpResult<LoginEntity>> registerPhone(@Field("data") String data);

    /** email, email_code, password */
    @FormUrlEncoded
    @POST("account/registerEmail")
    Flowable<HttpResult<LoginEntity>> registerEmail(@Field("data") String data);

    /** phone, password */
    @FormUrlEncoded
    @POST("account/resetPassword")
    Flowable<HttpResult> resetPassword(@Field("data") String data);
}
