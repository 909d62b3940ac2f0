/*
 * Connects CooperationActivity's annotated fields and its commit click handler to the views of a
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the activity. unbind clears those fields, detaches the click listener and then lets the
 * base class release its own bindings.
 */
package com.ap.astronomy.ui.cooperation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class CooperationActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CooperationActivity target;
    private View view2131296929;

    public CooperationActivity_ViewBinding(CooperationActivity target) {
        // With no explicit root, views are searched in the activity window's decor view, so the
        // activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CooperationActivity_ViewBinding(CooperationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", ClearEditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_cooperation, "field 'recyclerView'", CommRecyclerView.class);

        // The commit view is kept in view2131296929 so that unbind can later remove the listener
        // installed here.
        View view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
        view2131296929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        CooperationActivity target = this.target;
        // A second unbind call throws here, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edEmail = null;
        target.edPhone = null;
        target.recyclerView = null;

        // The listener is detached before super.unbind so the released view no longer calls into
        // the cleared activity.
        view2131296929.setOnClickListener(null);
        view2131296929 = null;

        super.unbind();
    }
}
