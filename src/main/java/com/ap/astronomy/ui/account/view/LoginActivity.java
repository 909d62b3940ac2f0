/*
 * Login screen. The account and password are read trimmed and checked for presence, the privacy
 * checkbox must be ticked, and the pair then goes to LoginPresenter, which reports back through
 * loginSuccess or loginFail. The WX path starts at vxLogin, and its result arrives later as a
 * WxLoginEvent on the main thread, whose code goes to the presenter's wxLogin. On success only the
 * returned user id is saved before MainActivity opens and this screen finishes. The register and
 * forgot-password links open those screens without finishing this one.
 */
package com.ap.astronomy.ui.account.view;

import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.WxLoginEvent;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.LoginPresenter;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.web.ComWebActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements AccountContract.LoginView {
    @BindView(R.id.ed_account)
    ClearEditText edAccount;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.box)
    CheckBox box;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_login;
    }

    private String getAccount() {
        // Blank input becomes null, so login needs only null tests.
        return edAccount.getText().toString().trim().isEmpty() ? null : edAccount.getText().toString().trim();
    }

    private String getPassword() {
        return edPassword.getText().toString().trim().isEmpty() ? null : edPassword.getText().toString().trim();
    }

    @OnClick(R.id.tv_clause)
    public void ys() {
        ComWebActivity.start(this, "file:///android_asset/user_agger.html", true);
    }

    @OnClick(R.id.tv_register)
    public void register() {
        AppUtil.hideInput(this, edAccount);
        startActivity(RegisterActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The account is checked first, then the password, then the privacy checkbox; the request
        // goes out only when all three pass.
        if (getAccount() == null) {
            showToast(getString(R.string.input_account));
        } else if (getPassword() == null) {
            showToast(getString(R.string.input_password));
        } else if (!box.isChecked()) {
            showToast(getString(R.string.privacy_tips));
        } else {
            mPresenter.login(getAccount(), getPassword());
        }
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        AppUtil.hideInput(this, edAccount);
        // This activity stays on the back stack, so leaving the next screen returns here.
        startActivity(ForgetActivity.class);
    }

    @OnClick(R.id.tv_other_login)
    public void vxLogin() {
        AppUtil.hideInput(this, edAccount);
        WXEntryActivity.wxLogin(this);
    }

    @Override
    public void loginSuccess(LoginEntity data) {
        showToast(getString(R.string.login_success));
        AppUtil.hideInput(this, edAccount);

        // Only the id is copied from the response into a new UserEntity; its other fields keep
        // their defaults.
        UserEntity user = new UserEntity();
        user.id = data.user_id;
        UserHelper.saveUserInfo(this, user);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginResult(WxLoginEvent event) {
        if (event != null) {
            mPresenter.wxLogin(event.getCode());
        }
    }
}
