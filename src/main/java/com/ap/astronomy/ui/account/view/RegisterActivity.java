/*
 * Registration screen for an account identified by either a phone number or an e-mail address.
 * UserHelper.isEmail, applied to the trimmed first field, chooses the phone or e-mail endpoint for
 * the verification code and the matching presenter method for registration. The code button uses
 * one countDownTimer field that is null when idle, created on tap, started only after the send
 * succeeds, and reset through onFinish on failure or when the screen pauses. The register button
 * checks five conditions in order before calling the presenter, which answers through
 * registerSuccess or registerFail.
 */
package com.ap.astronomy.ui.account.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppManager;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.RegisterPresenter;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements AccountContract.RegisterView {
    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_code)
    ClearEditText edCode;
    @BindView(R.id.ed_set_password)
    ClearEditText edSetPsd;
    @BindView(R.id.ed_confirm_password)
    ClearEditText edConfirmPsd;

    private CountDownTimer countDownTimer;

    @Override
    protected int createLayout() {
        return R.layout.activity_register;
    }

    private String getPhone() {
        // Blank or whitespace-only text gives null. The other three getters follow the same rule,
        // so register checks presence with null tests alone.
        return edPhone.getText().toString().trim().isEmpty() ? null : edPhone.getText().toString().trim();
    }

    private String getCode() {
        return edCode.getText().toString().trim().isEmpty() ? null : edCode.getText().toString().trim();
    }

    private String getSetPsd() {
        return edSetPsd.getText().toString().trim().isEmpty() ? null : edSetPsd.getText().toString().trim();
    }

    private String getConfirmPsd() {
        return edConfirmPsd.getText().toString().trim().isEmpty() ? null : edConfirmPsd.getText().toString().trim();
    }

    @OnClick(R.id.tv_code)
    public void sendCode() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
        } else if (countDownTimer == null) {
            // Ignored while a countdown runs or a send is in flight. Same 60 s countdown with 1 s
            // ticks; the label shows remaining whole seconds.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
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
            // The timer is created first and started only in onSuccess; while the request runs,
            // the non-null field blocks repeated taps.
            sendPhoneCode(getPhone());
        }
    }

    // The account field accepts either a phone number or an e-mail address
    private void sendPhoneCode(String phone) {
        showBaseLoading();
        // A raw Flowable is used because either endpoint may be chosen; both are subscribed with
        // the same HttpResult subscriber.
        Flowable flowable;
        HashMap<String, Object> map = new HashMap<>();
        // For example, input that isEmail accepts goes to sendEmailCode under the key "email";
        // anything else, such as a digit string, goes to sendCode under "phone".
        if (!UserHelper.isEmail(phone)) {
            map.put("phone", phone);
            flowable = RetrofitHelper.createApi(AccountApi.class).sendCode(createAesBody(map));
        } else {
            map.put("email", phone);
            flowable = RetrofitHelper.createApi(AccountApi.class).sendEmailCode(createAesBody(map));
        }
        addSubscriber(flowable, new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                hideBaseLoading();
                // The timer is null if onPause already ended the countdown before the response
                // came back; the timer is then not restarted, and the button can send again.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object result) {
                hideBaseLoading();
                showToast(msg);
                // cancel does not invoke onFinish, so onFinish is called directly to restore the
                // label and null the field.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, for example switching to another app, ends the countdown, restores the label
        // and allows a new send.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @OnClick(R.id.btn_register)
    public void register() {
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
        } else if (getCode() == null) {
            showToast(getString(R.string.input_code));
        } else if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
        } else if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
        } else if (!getSetPsd().equals(getConfirmPsd())) {
            showToast(getString(R.string.psd_nor_equals));
        } else {
            AppUtil.hideInput(this, edPhone);
            if (tvCode != null) {
                tvCode.setText(R.string.get_code);
            }
            // isEmail is evaluated again on the current field value rather than remembered from
            // sendPhoneCode, so an edit made after requesting the code decides the endpoint.
            if (!UserHelper.isEmail(getPhone())) {
                mPresenter.registerPhone(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
            } else {
                mPresenter.registerEmail(getPhone(), getCode(), getSetPsd(), getConfirmPsd());
            }
        }
    }

    @OnClick(R.id.tv_login)
    public void login() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edPhone);
        finish();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void registerSuccess(LoginEntity data) {
        showToast(getString(R.string.register_success));

        // Only the id from the response is stored in a new UserEntity before MainActivity opens.
        UserEntity user = new UserEntity();
        user.id = data.user_id;
        UserHelper.saveUserInfo(this, user);
        startActivity(MainActivity.class);
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        // LoginActivity stayed on the back stack when it opened this screen, so AppManager is
        // asked to finish it too, and Back after registering does not return to login.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void registerFail(String msg) {
        showToast(msg);
    }

}
