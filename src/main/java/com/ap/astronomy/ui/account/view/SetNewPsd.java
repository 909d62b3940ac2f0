/*
 * Screen for entering a new password twice and submitting it with a phone number received in the
 * launching Intent. confirm reads both inputs as trimmed text and stops with a toast when either
 * is blank. Otherwise it hands the phone and both values to ForgetPresenter. The presenter answers
 * through forgetSuccess, which shows a non-cancelable dialog whose button closes the screen, or
 * through forgetFail, which toasts the message.
 */
package com.ap.astronomy.ui.account.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.ui.account.AccountContract;
import com.ap.astronomy.ui.account.presenter.ForgetPresenter;

public class SetNewPsd extends BaseMvpActivity<ForgetPresenter> implements AccountContract.ForgetView {
    @BindView(R.id.ed_new_psd)
    ClearEditText edSetPsd;
    @BindView(R.id.ed_confirm_psd)
    ClearEditText edConfirmPsd;
    private AlertDialog.Builder builder;
    /**
     * Stays null when the Intent has no extras or no phone entry, and is passed on to the
     * presenter as it is.
     */
    private String phone;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }
    }

    /**
     * Returns the trimmed text, or null when only whitespace was typed; for example, "  ab " gives
     * "ab" and "   " gives null.
     */
    private String getSetPsd() {
        String psd;
        if (edSetPsd.getText().toString().trim().isEmpty()) {
            psd = null;
        } else {
            psd = edSetPsd.getText().toString().trim();
        }
        return psd;
    }

    private String getConfirmPsd() {
        String confirm;
        if (edConfirmPsd.getText().toString().trim().isEmpty()) {
            confirm = null;
        } else {
            confirm = edConfirmPsd.getText().toString().trim();
        }
        return confirm;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {

        // Checks run in order, so with both fields blank only the new-password prompt is shown.
        if (getSetPsd() == null) {
            showToast(getString(R.string.input_set_psd));
            return;
        }
        if (getConfirmPsd() == null) {
            showToast(getString(R.string.input_confirm_psd));
            return;
        }
        // The getters are read again here, so the trimmed values are sent; this method does not
        // compare the two passwords.
        mPresenter.resetPassword(phone, getSetPsd(), getConfirmPsd());
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_set_new_psd;
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edSetPsd);
        finish();
    }

    @Override
    protected ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void forgetSuccess() {
        setSuccess();
    }

    @Override
    public void forgetFail(String msg) {
        showToast(msg);
    }

    private void setSuccess() {
        // The builder is made once and reused, and only its message is set again on each success.
        if (builder == null) {
            builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hides the keyboard before finishing so it does not stay open over
                            // the previous screen.
                            AppUtil.hideInput(SetNewPsd.this, edSetPsd);
                            dialog.dismiss();
                            finish();
                        }
                    });
        }
        builder.setMessage(getString(R.string.reset_password_success));
        builder.create();
        // Skips the dialog when the activity is already finishing, so no dialog is shown on a
        // closing window.
        if (!isFinishing()) {
            builder.show();
        }
    }
}
