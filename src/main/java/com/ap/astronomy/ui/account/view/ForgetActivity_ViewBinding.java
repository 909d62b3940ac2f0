/*
 * Connects ForgetActivity to its layout. The constructor finds the two inputs, the code label and
 * the confirm button, writes them into the activity's fields, and attaches debounced click
 * listeners that call sendCode, confirm and back. The three clicked views are kept in fields so
 * that unbind can detach their listeners. unbind clears the activity's view fields and its own
 * references, and it may run only once: a second call throws IllegalStateException.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetActivity target;

  private View view2131296926;

  private View view2131296332;

  private View view2131296914;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The window's decor view is the search root, so every lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another view type, so a mismatched
    // layout fails here and not on first use.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131296926 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.btnConfirm = null;

    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
