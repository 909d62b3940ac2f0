/*
 * Connects ObjDetailActivity to its layout: it looks up the recycler view into the activity's
 * field and wires the confirm, add and back buttons to the matching methods through debouncing
 * click listeners. The clicked views are kept in fields so unbind can detach their listeners and
 * drop every reference it set.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ObjDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ObjDetailActivity target;

    private View view7f0902a3;
    private View view7f0902f2;
    private View view7f090292;

    public ObjDetailActivity_ViewBinding(ObjDetailActivity target) {
        // Without an explicit source view, the activity window's decor view is searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    public ObjDetailActivity_ViewBinding(final ObjDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup: a view missing from the layout fails here with a message naming the
        // field, rather than later as a null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_obj_detail, "field 'recyclerView'", CommRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'add'");
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ObjDetailActivity target = this.target;
        // A second unbind throws, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;

        // Each listener captures the activity, so removing them leaves no reference to it behind
        // in the views.
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;

        // The base class clears its own bindings after this class has cleared its own.
        super.unbind();
    }
}
