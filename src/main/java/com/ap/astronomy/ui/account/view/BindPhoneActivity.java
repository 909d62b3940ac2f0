/*
 * Screen for binding a phone number to the logged-in account: the user requests an SMS code,
 * enters it, and submits both to the server. A handler-driven check every second enables the
 * submit button only while both fields are non-empty. One 60-second CountDownTimer shows the
 * resend countdown and, while non-null, blocks new code requests. A successful bind posts
 * UpDataUserEvent so other screens can reload the user, then the screen finishes.
 */
package com.ap.astronomy.ui.account.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.utils.SoftHideKeyBoardUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;   // 手机号码
    @BindView(R.id.ed_code)
    ClearEditText edCode; // 验证码
    @BindView(R.id.tv_code)
    TextView tvCode;//获取验证码
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;//提交

    /**
     * Non-null from the moment a code is requested until onFinish clears it; sendCode treats that
     * null or non-null state as its gate.
     */
    private CountDownTimer countDownTimer;
    private MyRunnable myRunnable = new MyRunnable();
    private Handler myHandler;

    /**
     * Re-posts itself every second for the life of the screen, so the button follows the text
     * fields with up to one second of lag.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {

            if (getPhone() != null && getCode() != null) {
                btnConfirm.setBackgroundResource(R.drawable.shape_normal_btn);
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
                btnConfirm.setEnabled(false);
            }
            myHandler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the self-reposting check, which would otherwise keep running
        // after the activity is destroyed.
        if (myHandler != null && myRunnable != null) {
            myHandler.removeCallbacks(myRunnable);
            myHandler = null;
            myRunnable = null;
        }
        // cancel alone does not call onFinish, so it is called by hand to reset the label and null
        // the field.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }


    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
        btnConfirm.setEnabled(false);
        if (myHandler == null) {
            myHandler = new Handler();
        }
        // A delay of 0 runs the first check on the next pass of the message loop; after that the
        // runnable schedules itself.
        myHandler.postDelayed(myRunnable, 0);
    }


    @OnClick(R.id.tv_code)
    public void sendCode() {

        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }
        // A tap while a countdown runs or a send is in flight is ignored; onFinish drops the timer.
        if (countDownTimer != null) {
            return;
        }
        // Runs 60000 ms in 1000 ms ticks, and the label shows whole seconds left, e.g. 59500 ms
        // remaining shows 59. The timer is created here but only started once the server accepts
        // the send.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after unbinding has set the view to null, so the view is
                // checked first.
                if (tvCode == null) {
                    return;
                }
                tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }
                countDownTimer = null;
            }
        };
        sendPhoneCode(getPhone());
    }

    /**
     * 发送短信验证码
     */
    private void sendPhoneCode(String phone) {
        showBaseLoading();
        HashMap map = new HashMap();
        map.put("phone", phone);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {

                hideBaseLoading();

                showToast(msg);

                // A failed send clears the pending timer, so the user can tap again at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }

            }
        });
    }

    /**
     * Returns the trimmed text, or null when it is empty or only whitespace; callers read null as
     * a missing value.
     */
    private String getPhone() {
        if (edPhone.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edPhone.getText().toString().trim();
        }
    }

    private String getCode() {
        if (edCode.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edCode.getText().toString().trim();
        }
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }

        if (getCode() == null) {
            showToast(getString(R.string.input_code));
            return;
        }

        bindPhoneCode(getPhone(), getCode());
    }

    /**
     * 绑定手机号码
     */
    private void bindPhoneCode(String phone, String code) {

        showBaseLoading();

        // User info is read before the login check; the check hides the loading indicator before
        // it returns.
        UserEntity user = UserHelper.getUserInfo(this);

        if (!isLogin()) {
            hideBaseLoading();
            return;
        }
        HashMap map = new HashMap();
        map.put("user_id", user.id);
        map.put("phone", phone);
        map.put("phone_code", code);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).bindPhone(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {

                hideBaseLoading();

                // Resets the code label in case a countdown is still showing when the bind
                // succeeds.
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }

                AppUtil.hideInput(BindPhoneActivity.this, edPhone);

                // Subscribers to this event reload the user; the screen then closes.
                EventBus.getDefault().post(new UpDataUserEvent());
                finish();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {

                hideBaseLoading();

                showToast(msg);
            }
        });
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_bind_phone;
    }
}
