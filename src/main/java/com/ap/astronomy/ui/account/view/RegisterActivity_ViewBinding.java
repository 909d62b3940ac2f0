/*
 * Connects a RegisterActivity to its layout. The constructor looks up four ClearEditText inputs
 * and the code TextView by id and stores them in the activity's fields. It then routes clicks on
 * the code, register, login and back views to the matching activity methods. The four clicked
 * views are also kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View tvCodeView;
  private View btnRegisterView;
  private View tvLoginView;
  private View tvBackView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_set_password, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPsd'", ClearEditText.class);
    // One view serves as both the tvCode field and the sendCode click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Because target is cleared before anything else, any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.edSetPsd = null;
    target.edConfirmPsd = null;
    target.tvCode = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}
