/*
 * Runs the forgotten-password screen. The user enters a phone number, requests a verification
 * code, types it in, and once the server accepts the pair the phone number is handed to SetNewPsd
 * and this screen closes. A self-reposting runnable on myHandler, started in initViews, re-checks
 * both fields every second and enables or disables the confirm button. The countDownTimer field
 * also acts as a guard: sendCode creates it before the request, onSuccess starts it, and onFinish
 * sets it back to null, whether the countdown ends, the send fails or onDestroy runs.
 */
package com.ap.astronomy.ui.account.view;

import android.os.Bundle;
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

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private CountDownTimer countDownTimer;
    private Handler myHandler;

    /**
     * Created when the field is initialised, so it already exists when initViews posts it;
     * onDestroy sets it to null along with the handler.
     */
    private MyRunnable myRunnable = new MyRunnable();

    // Polls the inputs every second and enables the confirm button once both are filled
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (getPhone() == null || (getCode() == null)) {
                btnConfirm.setBackgroundResource(R.drawable.shape_gray_btn);
                btnConfirm.setEnabled(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.shape_normal_btn);
                btnConfirm.setEnabled(true);
            }
            // Reposting makes this an endless one-second poll that stops only when onDestroy
            // removes the callback, so the button can lag an edit by up to a second.
            myHandler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed first so the poll stops reposting; otherwise the runnable would
        // keep reaching the destroyed activity through the main looper.
        if (myHandler != null && myRunnable != null) {
            myHandler.removeCallbacks(myRunnable);
            myHandler = null;
            myRunnable = null;
        }
        if (countDownTimer != null) {
            // cancel does not invoke onFinish, so onFinish is called directly to reset the label
            // and null the field.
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
        // A delay of 0 runs the first check on the next pass of the main loop, after which
        // MyRunnable reschedules itself every second.
        myHandler.postDelayed(myRunnable, 0);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_forget;
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
        } else if (countDownTimer == null) {
            // A tap while a countdown runs or a send is in flight is ignored; onFinish drops the
            // timer. 60 s total with 1 s ticks; the label shows whole seconds left, e.g. 59000 ms
            // gives "59".
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCode == null) return;
                    tvCode.setText(getString(R.string.code_time, String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    if (tvCode != null) tvCode.setText(R.string.get_code);
                    countDownTimer = null;
                }
            };
            // The timer is only created here; it starts in onSuccess, so the label keeps its text
            // while the request is in flight.
            sendPhoneCode(getPhone());
        }
    }

    private void sendPhoneCode(String phone) {
        showBaseLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                // The timer can be null if onDestroy already ran onFinish before the response
                // arrived.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object result) {
                hideBaseLoading();
                showToast(msg);
                // Cancel plus a direct onFinish clears countDownTimer, which lets the next tap on
                // tv_code send again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }
        });
    }

    private String getPhone() {
        // Blank or whitespace-only input gives null, so callers only test for null; for example "
        // " gives null and " 138 " gives "138".
        return edPhone.getText().toString().trim().isEmpty() ? null : edPhone.getText().toString().trim();
    }

    private String getCode() {
        return edCode.getText().toString().trim().isEmpty() ? null : edCode.getText().toString().trim();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // The fields are checked in order, so only the first missing one is reported.
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
        } else if (getCode() == null) {
            showToast(getString(R.string.input_code));
        } else {
            checkPhoneCode(getPhone(), getCode());
        }
    }

    private void checkPhoneCode(String phone, String phoneCode) {
        showBaseLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        addSubscriber(RetrofitHelper.createApi(AccountApi.class).checkPhoneCode(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                // Only the label is reset here; the running timer is stopped by onDestroy after
                // finish.
                if (tvCode != null) {
                    tvCode.setText(R.string.get_code);
                }
                AppUtil.hideInput(ForgetActivity.this, edPhone);
                Bundle bundle = new Bundle();
                // The verified phone is passed to SetNewPsd in the bundle under the key "phone".
                bundle.putString("phone", phone);
                startActivity(SetNewPsd.class, bundle);
                finish();
            }

            @Override
            protected void onFail(String msg, int code, Object result) {
                // On failure the screen stays open with both inputs kept, so the user can correct
                // the code and confirm again.
                hideBaseLoading();
                showToast(msg);
            }
        });
    }
}
