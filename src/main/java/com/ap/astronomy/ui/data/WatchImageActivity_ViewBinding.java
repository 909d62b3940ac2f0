/*
 * Binds WatchImageActivity's tvRight field and its save click handler to the tv_right view, and
 * releases both on unbind. One view serves as both the field and the click target. A single lookup
 * is therefore cast to TextView and also stored in view2131297010 so unbind can detach its
 * listener.
 */
package com.ap.astronomy.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class WatchImageActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WatchImageActivity target;
    private View view2131297010;

    public WatchImageActivity_ViewBinding(WatchImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WatchImageActivity_ViewBinding(WatchImageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'save'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        WatchImageActivity target = this.target;
        // Calling unbind twice throws here, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;

        // The click listener is removed before the base class unbinds, so the view stops
        // forwarding taps to the cleared activity.
        view2131297010.setOnClickListener(null);
        view2131297010 = null;

        super.unbind();
    }
}
