/*
 * Binds LoginActivity's views. The account and password inputs and the privacy checkbox go into
 * the activity's fields. Five clickable views get debounced listeners that forward to ys,
 * register, login, forget and vxLogin. Those five views are not stored on the activity, so each
 * one is kept in its own field here for unbind to remove its listener. unbind nulls the activity's
 * three view fields, detaches the listeners and clears its references, and it may run only once; a
 * second call throws.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view2131296925;

  private View view2131297008;

  private View view2131296334;

  private View view2131296950;

  private View view2131297000;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, and the
    // message names the field.
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", ClearEditText.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
    // tv_clause has only a click method and no field on the activity, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'ys'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'vxLogin'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guard makes unbind single-use, because target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAccount = null;
    target.edPassword = null;
    target.box = null;

    // Removing the listeners drops their captured reference to target, so views that outlive the
    // binding no longer reach the activity.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;

    // The parent's unbind runs after this class has released its own views.
    super.unbind();
  }
}
