/*
 * Connects BindPhoneActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it into the
 * target's field. It wraps the clicks on tv_code, btn_confirm and tv_back in
 * DebouncingOnClickListener so they call sendCode, confirm and back. unbind works once: it nulls
 * the target's fields and detaches the listeners, then lets the base binding release its own
 * views.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BindPhoneActivity target;

    private View tvCodeView;

    private View btnConfirmView;

    private View tvBackView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);

        View view;
        // The description string names the field and method and is used in the error raised when
        // the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);

        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);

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
        final BindPhoneActivity target = this.target;

        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.edPhone = null;

        target.edCode = null;

        target.tvCode = null;

        target.btnConfirm = null;


        tvCodeView.setOnClickListener(null);
        tvCodeView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;


        super.unbind();
    }
}
