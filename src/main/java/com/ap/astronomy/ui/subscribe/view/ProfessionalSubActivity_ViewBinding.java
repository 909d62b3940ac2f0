/*
 * Connects ProfessionalSubActivity to its layout through ButterKnife. The constructor looks up
 * each annotated view by id and stores it in the activity's field, then sets a click listener on
 * six views that calls the matching handler method. The clicked views are kept in fields so that
 * unbind can detach their listeners and clear every reference the constructor set.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class ProfessionalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProfessionalSubActivity target;

    private View view7f09014c;
    private View view7f090156;
    private View view7f090158;
    private View view7f090155;
    private View view7f0902fa;
    private View view7f0900f8;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's content view
     * must already be in place.
     */
    public ProfessionalSubActivity_ViewBinding(ProfessionalSubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfessionalSubActivity_ViewBinding(final ProfessionalSubActivity target, View source) {
        // The parent binding runs its own lookups first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvTime'", TextView.class);
        target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTargets = Utils.findRequiredViewAsType(source, R.id.tv_targets, "field 'tvTargets'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llTimeSum = Utils.findRequiredViewAsType(source, R.id.ll_time_sum, "field 'llTimeSum'", LinearLayout.class);
        target.tvObservationTimeSum = Utils.findRequiredViewAsType(source, R.id.tv_observation_time_sum, "field 'tvObservationTimeSum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope_detail, "field 'recyclerView'", CommRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_observatory, "method 'observatory'");
        // Kept so that unbind can remove this listener.
        view7f09014c = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main
        // thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.observatory();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_telescope, "method 'telescope'");
        view7f090156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.telescope();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'time'");
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_targets, "method 'targets'");
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.targets();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
        view7f0902fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        // imageRight has an empty body, so this click does nothing visible.
        view = Utils.findRequiredView(source, R.id.img_right, "method 'imageRight'");
        view7f0900f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageRight();
            }
        });
    }

    @Override
    public void unbind() {
        ProfessionalSubActivity target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is nulled, so the activity holds no views after unbinding.
        target.rg = null;
        target.tvTime = null;
        target.tvTelescope = null;
        target.tvName = null;
        target.tvTargets = null;
        target.llMoney = null;
        target.tvMoney = null;
        target.llTimeSum = null;
        target.tvObservationTimeSum = null;
        target.recyclerView = null;

        // Removes the listeners, each of which holds a reference to target.
        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090156.setOnClickListener(null);
        view7f090156 = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
        view7f0900f8.setOnClickListener(null);
        view7f0900f8 = null;

        // The parent clears its own bindings last.
        super.unbind();
    }
}
