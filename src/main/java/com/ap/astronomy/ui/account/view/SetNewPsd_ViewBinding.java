/*
 * Connects a SetNewPsd to its layout. The two password inputs are looked up by id into the
 * activity's fields, and the confirm button and back view get debounced listeners that call
 * confirm and back. unbind clears the fields and listeners and throws if it runs twice.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class SetNewPsd_ViewBinding extends BaseActivity_ViewBinding {
  private SetNewPsd target;

  private View btnConfirmView;
  private View tvBackView;

  public SetNewPsd_ViewBinding(SetNewPsd target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPsd_ViewBinding(final SetNewPsd target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_new_psd, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_psd, "field 'edConfirmPsd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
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
    SetNewPsd target = this.target;
    // The first unbind sets target to null, so a second one stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSetPsd = null;
    target.edConfirmPsd = null;

    // The listeners reach the activity through target, so removing them lets the activity be
    // released.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}
