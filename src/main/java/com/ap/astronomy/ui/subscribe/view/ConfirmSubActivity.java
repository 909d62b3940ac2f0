/*
 * Confirms a pending order and pays for it. Each onResume reloads the order from the server. That
 * reload fills the screen, starts a countdown from the server's remaining pay time and, if a
 * coupon was picked, asks for the discounted price. Commit sends a pay request with the chosen
 * method and coupon. Alipay returns an order string that the Alipay SDK pays on a worker thread,
 * and WeChat returns request fields that are handed to the WeChat SDK. When the countdown ends,
 * the order is cancelled and the screen closes after a dialog. orderId, the coupon fields,
 * confirmOrderEntity and payTime carry state between these steps.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ap.astronomy.R;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.ThreadManager;
import com.ap.astronomy.entity.ConfirmOrderEntity;
import com.ap.astronomy.entity.OrderPriceEntity;
import com.ap.astronomy.entity.PayResult;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.entity.WxRechargeEntity;
import com.ap.astronomy.entity.YhEntity;
import com.ap.astronomy.ui.yh.ChooseYhActivity;
import com.ap.astronomy.utils.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfirmSubActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.confirm_rg)
    RadioGroup rg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_observation)
    TextView tvObservation;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_obj)
    TextView tvObj;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.tv_yh_num)
    TextView tvYhNumber;

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;

    /**
     * Request code for ChooseYhActivity, matched in onActivityResult.
     */
    public static final int CHOOSE_YH = 1;
    private UserEntity userEntity;
    /**
     * 1 selects the Alipay path and 2 the WeChat path, as set by onCheckedChanged. The default of
     * 1 agrees with rg.check(R.id.rb_zfb) in initViews.
     */
    private int paidMethod = 1;
    /**
     * -1 means no order was passed, and getData then finishes the activity.
     */
    private int orderId = -1;
    private IWXAPI api;
    private ConfirmOrderEntity confirmOrderEntity;
    private CountDownTimer countDownTimer;
    /**
     * The coupon picked in ChooseYhActivity. When set, it takes precedence over yhId in payOrder.
     */
    private YhEntity.Yh yhEntity = null;
    /**
     * Seconds left to pay, copied from pay_remain_time on each load.
     */
    private int payTime = 0;
    /**
     * Coupon id string from the "id" extra, used in payOrder only when no coupon was picked.
     */
    String yhId = null;

    @Override
    protected int createLayout() {
        return R.layout.activity_confirm_sub;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer so it cannot call cancelOrder while the screen is hidden. onResume
        // reloads the order, so the countdown restarts from the server's current remaining time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ChooseYhActivity or a payment app, so a
        // newly picked coupon is priced in setData.
        getData();
    }

    @Override
    public void initViews() {
        // The same id string is used to create and to register the API that wakeWxPay later calls.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to -1 when the key is missing, which makes getData close the screen.
            orderId = bundle.getInt("orderId", -1);
        }
        //有券的时候显示
        if (bundle != null && getIntent().getExtras().getString("id") != null){
            yhId = getIntent().getExtras().getString("id");
            // When the intent carries a coupon id, its "name" extra becomes the coupon label.
            tvYhNumber.setText(getIntent().getExtras().getString("name"));
        }
        userEntity = UserHelper.getUserInfo(this);
        rg.setOnCheckedChangeListener(this);
        // The listener is set before check, so this check fires onCheckedChanged and sets
        // paidMethod to 1.
        rg.check(R.id.rb_zfb);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the coupon chosen before.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_YH && data != null) {
            // Only stored here. onActivityResult runs before onResume, so the getData from
            // onResume already sees the new coupon and reprices the order.
            yhEntity = (YhEntity.Yh) data.getSerializableExtra("entity");
        }
    }


    private void getData() {
        // Without an order id there is nothing to confirm, so the screen closes.
        if (orderId == -1) {
            finish();
            return;
        }
        showBaseLoading();
        Map<String, Object> request = new HashMap<>();
        request.put("user_id", userEntity.id);
        request.put("order_id", orderId);
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).confirmOrder(createAesBody(request)), new BaseSubscriber<HttpResult<ConfirmOrderEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ConfirmOrderEntity> result, int code) {
                hideBaseLoading();
                confirmOrderEntity = result.data;
                // payTime must be set before setData, which builds the countdown from it.
                payTime = result.data.pay_remain_time;
                setUI(confirmOrderEntity.order_type);
                setData(result.data);
            }

            @Override
            protected void onFail(String errors, int code, Object data) {
                hideBaseLoading();
                showToast(errors);
            }
        });
    }

    private void setUI(int order_type) {
       // order_type 1 hides the ll_checked block, and every other type shows it.
       if (order_type==1) {
           findViewById(R.id.ll_checked).setVisibility(View.GONE);
       }else {
           findViewById(R.id.ll_checked).setVisibility(View.VISIBLE);
       }
    }

    private void cancelOrder() {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        if (!isLogin()) {
            return;
        }
        if (orderId == -1) {
            return;
        }
        showBaseLoading();
        Map<String, Object> request = new HashMap<>();
        request.put("user_id", userEntity.id);
        request.put("order_id", orderId);
        // On success, shows a non-cancelable dialog whose only button dismisses it and closes the
        // screen. The dialog is not shown if the activity is already finishing.
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).cancelSub(createAesBody(request)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                final AlertDialog.Builder dialog =
                        new AlertDialog.Builder(ConfirmSubActivity.this).setCancelable(false).setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                dialog.setTitle("");
                dialog.setMessage("已经取消预约");
                dialog.create();
                if (!isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            protected void onFail(String errors, int code, Object data) {
                hideBaseLoading();
                // A failed cancel shows the error in a dialog and keeps the screen open.
                showBaseDialog(null,errors);
            }
        });
    }

    private void setData(ConfirmOrderEntity data) {
        // The timer is built anew on every load from the server's remaining time; one still
        // running from an earlier load is dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            // Runs for payTime seconds and ticks every second. With payTime 125, the first tick
            // shows 2 minutes 5 seconds (125 / 60 = 2, 125 % 60 = 5). With payTime 0, onFinish
            // comes almost at once and cancels the order.
            countDownTimer = new CountDownTimer(payTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The views are null once unbound, so ticks after that change nothing.
                    if (tvPayTime != null) {
                        tvPayTime.setVisibility(View.VISIBLE);
                        tvPayTime.setText(getString(R.string.pay_time_tips, (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60));
                    }
                }

                @Override
                public void onFinish() {
                    if (tvPayTime != null) {
                        tvPayTime.setVisibility(View.GONE);
                        tvPayTime.setText("");
                        // An expired countdown cancels the order, but only while the views are
                        // still bound.
                        cancelOrder();
                    }
                }
            };
        }
        if (countDownTimer!=null) {
            countDownTimer.start();
        }
        // Type 1 shows the celestial body name, and other types show a "view" label whose click
        // opens the target list in lookObj.
        if (data.order_type == 1) {
            tvObj.setText(data.normal.celestial_body);
        } else {
            tvObj.setText("查看");
        }

        // Shows the server's real_price, which getOrderPrice may overwrite with the coupon price.
        tvMoney.setText("￥" + data.real_price);
        tvTime.setText(data.view_time);
        tvObservation.setText(data.observatory);
        tvTelescope.setText(data.telescope);
        // The auto flag is mirrored into the yes/no pair only when there is at least one target,
        // otherwise both keep their state.
        if (data.major != null && data.major.target != null && data.major.target.size() > 0) {
            if (data.major.is_auto == 1) {
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            } else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }
        }
        if (data.coupon != null && data.coupon.size() > 0) {
            // Shows how many coupons the order can use, and a tap opens the picker with that list.
            tvYhNumber.setText(getString(R.string.yh_mun, data.coupon.size()));
            tvYhNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the latest loaded order at tap time, because confirmOrderEntity is
                    // replaced on every reload.
                    if (confirmOrderEntity != null && confirmOrderEntity.coupon != null && confirmOrderEntity.coupon.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", (Serializable) confirmOrderEntity.coupon);
                        startActivityForResult(ChooseYhActivity.class, bundle, CHOOSE_YH);
                    }
                }
            });
        } else {
            tvYhNumber.setText(getString(R.string.yh_mun, 0));
        }
        // A picked coupon replaces the count label with its name and triggers a price request for
        // it.
        if (yhEntity != null) {
            tvYhNumber.setText(yhEntity.name);
            getOrderPrice(yhEntity.id);
        }
        /**
         * 有券的时候显示
         */
        if (yhEntity == null && getIntent().getExtras().getString("id") != null){
            // Without a picked coupon, the label from the intent's coupon is restored after the
            // count overwrote it.
            tvYhNumber.setText(getIntent().getExtras().getString("name"));
        }
    }

    /**
     * Asks the server for the order price with the given coupon and writes it into tvMoney. A
     * failure is ignored, leaving real_price on screen.
     */
    private void getOrderPrice(int id) {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        Map<String, Object> request = new HashMap<>();
        request.put("user_id", userEntity.id);
        request.put("order_id", orderId);
        request.put("coupon_id", id);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).orderPrice(createAesBody(request)), new BaseSubscriber<HttpResult<OrderPriceEntity>>() {
            @Override
            protected void onSuccess(HttpResult<OrderPriceEntity> result, int code) {
                tvMoney.setText("￥" + result.data.price);
            }

            @Override
            protected void onFail(String errors, int code, Object data) {
            }
        });
    }

    @OnClick(R.id.tv_obj)
    public void lookObj() {
        if (confirmOrderEntity != null && confirmOrderEntity.major != null && confirmOrderEntity.major.target != null && confirmOrderEntity.major.target.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("target", (Serializable) confirmOrderEntity.major.target);
            bundle.putBoolean("isLook", true);
            startActivity(ObjDetailActivity.class, bundle);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Any value other than 2 pays through Alipay.
        if (paidMethod == 2) {
            payOrder(2);
        } else {
            payOrder(1);
        }
    }

    private void payOrder(int pay_type) {
        if (orderId == -1) {
            return;
        }
        showBaseLoading();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        Map<String, Object> request = new HashMap<>();
        request.put("user_id", userEntity.id);
        request.put("order_id", orderId);
        // Coupon precedence: the picked coupon's id, then the intent's id string, then 0.
        if (yhEntity == null) {
            if (yhId !=null){
                request.put("coupon_id", yhId);
            }else{
                request.put("coupon_id", 0);
            }
        } else {
            request.put("coupon_id", yhEntity.id);
        }
        request.put("pay_type", pay_type);
        // Alipay returns an order string in data, and WeChat returns the fields for a PayReq.
        if (pay_type == 1) {
            addSubscriber(RetrofitHelper.createApi(OrderApi.class).payOrderZfb(createAesBody(request)), new BaseSubscriber<HttpResult>() {
                @Override
                protected void onSuccess(HttpResult result, int code) {
                    hideBaseLoading();
                    callAlipay((String) result.data);
                }

                @Override
                protected void onFail(String errors, int code, Object data) {
                    hideBaseLoading();
                    // A failure carrying code 2 still opens PaySuccessActivity, and other codes
                    // only show the error.
                    if (code == 2) {
                        startActivity(PaySuccessActivity.class);
                    } else {
                        showToast(errors);
                    }
                }
            });
        } else if (pay_type == 2) {
            addSubscriber(RetrofitHelper.createApi(OrderApi.class).payOrderWx(createAesBody(request)), new BaseSubscriber<HttpResult<WxRechargeEntity>>() {
                @Override
                protected void onSuccess(HttpResult<WxRechargeEntity> result, int code) {
                    hideBaseLoading();
                    wakeWxPay(result.data);
                }

                @Override
                protected void onFail(String errors, int code, Object data) {
                    hideBaseLoading();
                    // Same rule as the Alipay branch: code 2 opens PaySuccessActivity, and other
                    // codes show the error.
                    if (code == 2) {
                        startActivity(PaySuccessActivity.class);
                    } else {
                        showToast(errors);

                    }
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Any other id leaves paidMethod unchanged.
        switch (checkId) {
            case R.id.rb_zfb:
                paidMethod = 1;
                break;
            case R.id.rb_vx:
                paidMethod = 2;
                break;
        }
    }

    private void wakeWxPay(WxRechargeEntity entity) {
        PayReq payReq = new PayReq();
        payReq.appId = entity.appId;
        payReq.partnerId = entity.partnerId;
        payReq.prepayId = entity.prepayId;
        // The fixed package value that the WeChat SDK expects for in-app payment, and sendReq
        // passes the request to the WeChat app.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = entity.nonceStr;
        payReq.timeStamp = entity.timeStamp;
        payReq.sign = entity.sign;
        api.sendReq(payReq);
    }

    private void callAlipay(final String orderInfo) {

        // payV2 blocks until the user finishes paying, so it runs on a worker thread from
        // ThreadManager, and its result is posted back to the UI thread. The second argument asks
        // the SDK to show its own loading view.
        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(ConfirmSubActivity.this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                final PayResult aliResult = new PayResult(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only status "9000" opens PaySuccessActivity and closes this screen, and
                        // any other status shows the SDK's memo as a toast.
                        if (aliResult.getResultStatus().equals("9000")) {
                            startActivity(PaySuccessActivity.class);
                            finish();
                        } else {
                            showToast(aliResult.getMemo());
                        }
                    }
                });
            }
        });

    }
}
