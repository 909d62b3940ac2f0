/*
 * Takes a reason the user types for one order and sends it to the order service, then closes the
 * screen once the service accepts it. initViews loads the signed-in user and the order_id extra
 * before any tap can happen. A tap on commit checks the text and then calls commitApply, which
 * builds the request and shows a loading indicator until one of the two callbacks runs.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;

public class ApplyOrderActivity extends BaseActivity {
    private UserEntity         userEntity;
    /**
     * 申请原因
     */
    @BindView(R.id.ed_reason)
    EditText   edReason;


    @Override
    protected int createLayout() {
        return R.layout.activity_apply_order;
    }

    /**
     * -1 means the launching intent carried no order_id extra, and commitApply then sends nothing.
     */
    private int order_id=-1;


    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            order_id = bundle.getInt("order_id",-1);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit(){
        // Trimming first means input made only of spaces counts as empty, so the user gets the
        // prompt and no request is made.
        if (edReason.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.input_reason));
            return;
        }
        commitApply(edReason.getText().toString().trim());

    }

    /**
     * 提交申请
     * @param msg 申请原因
     */
    private void commitApply(String msg){
        // With no order id the method returns without a toast and without the loading indicator,
        // so the tap has no visible effect.
        if (order_id==-1){
            return;
        }
        showBaseLoading();
        // The body holds three keys: user_id from the stored user, order_id from the extras and
        // content as the trimmed reason. createAesBody wraps them before OrderApi.service is
        // called.
        HashMap map = new HashMap<>();
        map.put("user_id",userEntity.id);
        map.put("order_id",order_id);
        map.put("content",msg);
       addSubscriber(RetrofitHelper.createApi(OrderApi.class).service(createAesBody(map)),
               new BaseSubscriber<HttpResult>() {
           @Override
           protected void onSuccess(HttpResult result, int code) {
               // Both callbacks hide the loading indicator. Only success calls finish, so after a
               // failure the screen stays open with the typed reason and the user can try again.
               hideBaseLoading();
               showToast(getString(R.string.apply_success));
               finish();
           }

           @Override
           protected void onFail(String message, int code, Object data) {
               hideBaseLoading();
               showToast(message);
           }
       });
    }
}
