/*
 * Wires ChooseIdentityActivity's fields and click handlers to its layout and releases them on
 * unbind. The two mode rows, ll_normal and ll_identity, are stored in fields and given debounced
 * clicks that call normal and professional. btn_confirm gets only a click handler that calls
 * confirm. The two CheckedTextViews and two text views are fields only. unbind nulls all six
 * fields and clears the three listeners before handing over to the base class.
 */
package com.ap.astronomy.ui.account.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ChooseIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind; null afterwards marks the binding as released.
     */
    private ChooseIdentityActivity target;

    private View llNormalView;

    private View llProfessionalView;

    private View btnConfirmView;

    public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
        // Binds against the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_normal, "field 'llNormal' and method 'normal'");
        target.llNormal = Utils.castView(view, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);

        llNormalView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not
        // select a mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.normal();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_identity, "field 'llProfessional' and method 'professional'");
        target.llProfessional = Utils.castView(view, R.id.ll_identity, "field 'llProfessional'", LinearLayout.class);

        llProfessionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.professional();
            }
        });

        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", CheckedTextView.class);
        target.tvProfessional = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvProfessional'", CheckedTextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);

        // Only a listener is kept for btn_confirm, because the activity declares no field for that
        // view.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");

        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        final ChooseIdentityActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.llNormal = null;

        target.llProfessional = null;

        target.tvNormal = null;

        target.tvProfessional = null;

        target.tv1 = null;

        target.tv2 = null;


        // The listeners are detached so these views no longer hold the activity through the
        // anonymous listener classes.
        llNormalView.setOnClickListener(null);
        llNormalView = null;

        llProfessionalView.setOnClickListener(null);
        llProfessionalView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;


        super.unbind();
    }
}
