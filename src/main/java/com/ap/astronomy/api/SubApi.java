package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.*;
import com.ldf.calendar.model.NormalTimeEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Subscription (booking) requests. Each takes the AES body built by createAesBody from the keys noted.
 */
public interface SubApi {
    /** user_id, telescope_id, celestial_body_id */
    @FormUrlEncoded
    @POST("sub/normalTime")
    Flowable<HttpResult<NormalTimeEntity>> getNormalTime(@Field("data") String data);

    /** user_id, celestial_body_id, view_time, observatory_id, telescope_id, view_id */
    @FormUrlEncoded
    @POST("sub/personal")
    Flowable<HttpResult<SubEntity>> subPersonal(@Field("data") String data);

    /** user_id, telescope_id */
    @FormUrlEncoded
    @POST("sub/normalPrice")
    Flowable<HttpResult<TotalPriceEntity>> normalComputePrice(@Field("data") String data);

    /** user_id, observatory_id, telescope_id, is_auto, target (JSON list), view_time */
    @FormUrlEncoded
    @POST("sub/professional")
    Flowable<HttpResult<SubEntity>> subProfessional(@Field("data") String data);

    /** user_id, telescope_id, celestial_body_id? */
    @FormUrlEncoded
    @POST("sub/target")
    Flowable<HttpResult<TargetResult>> getTarget(@Field("data") String data);

    /** user_id, telescope_id, target (JSON list) */
    @FormUrlEncoded
    @POST("sub/majorPrice")
    Flowable<HttpResult<TotalPriceEntity>> majorComputePrice(@Field("data") String data);

    /** telescope_id, view_time, view_end_time (yyyy-MM-dd HH:mm) */
    @FormUrlEncoded
    @POST("sub/telescopeTime")
    Flowable<HttpResult<TelescopeDataEntity>> majortelescopeTime(@Field("data") String data);

    /** user_id, order_id, coupon_id */
    @FormUrlEncoded
    @POST("sub/orderPrice")
    Flowable<HttpResult<OrderPriceEntity>> orderPrice(@Field("data") String data);

    /** user_id, telescope_id */
    @FormUrlEncoded
    @POST("sub/bin")
    Flowable<HttpResult<BinEntity>> getBin(@Field("data") String data);
}
