/*
 * Loads one order's detail for the attached ProfessionalDetailView. getOrderDetail puts the user
 * id and order id into a map, wraps it with createAesBody, and subscribes to OrderApi's
 * getOrderDetail through addSubscriber. The response data goes to getDetailSuccess, and the error
 * message goes to showFails.
 */
package com.ap.astronomy.ui.orderdetail.presenter;

import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BasePresenter;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.ui.orderdetail.OrderDetailContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of one order.
 */
public class ProfessionalDetailPresenter extends BasePresenter<OrderDetailContract.ProfessionalDetailView> {

    public void getOrderDetail(String uid, int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("order_id", orderId);
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getOrderDetail(createAesBody(map)), new BaseSubscriber<HttpResult<OrderDetailEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderDetailEntity> result, int code) {
                // result.data is forwarded without a check, so getDetailSuccess must handle a null
                // entity.
                getView().getDetailSuccess(result.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                // Only the message is forwarded; the failure code and data are dropped.
                getView().showFails(msg);
            }
        });
    }
}
