package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.*;
import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Order requests. Each takes the AES body built by createAesBody from the keys noted.
 */
public interface OrderApi {
    /** user_id, order_id, content */
    @FormUrlEncoded
    @POST("order/service")
    Flowable<HttpResult> service(@Field("data") String data);

    /** user_id, order_id */
    @FormUrlEncoded
    @POST("order/confirm")
    Flowable<HttpResult<ConfirmOrderEntity>> confirmOrder(@Field("data") String data);

    /** user_id, order_id */
    @FormUrlEncoded
    @POST("order/cancel")
    Flowable<HttpResult> cancelSub(@Field("data") String data);

    /** user_id, order_id, coupon_id, pay_type=1; data is the Alipay order string */
    @FormUrlEncoded
    @POST("order/pay")
    Flowable<HttpResult> payOrderZfb(@Field("data") String data);

    /** user_id, order_id, coupon_id, pay_type=2 */
    @FormUrlEncoded
    @POST("order/pay")
    Flowable<HttpResult<WxRechargeEntity>> payOrderWx(@Field("data") String data);

    /** user_id, status (0 all, 1-5), offset */
    @FormUrlEncoded
    @POST("order/list")
    Flowable<HttpResult<List<OrderDetailEntity>>> getOrderList(@Field("data") String data);

    /** user_id, order_id */
    @FormUrlEncoded
    @POST("order/detail")
    Flowable<HttpResult<OrderDetailEntity>> getOrderDetail(@Field("data") String data);

    /** user_id; the result image urls of the user's orders */
    @FormUrlEncoded
    @POST("order/data")
    Flowable<HttpResult<List<String>>> getOrderData(@Field("data") String data);
}
