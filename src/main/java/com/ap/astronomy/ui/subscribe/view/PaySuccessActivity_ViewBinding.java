/*
 * Wires PaySuccessActivity's check and home buttons to its methods through debouncing click
 * listeners, which ignore repeated taps in quick succession. Each button is kept in a field so
 * unbind can remove its listener later.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaySuccessActivity target;

    private View view7f09029a;
    private View view7f0902b8;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The one-argument form searches the activity's decor view for the button ids.
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup: if the layout lacks tv_check, binding fails here with a message
        // naming the method.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'check'");
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "method 'home'");
        view7f0902b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.home();
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Each anonymous listener holds the activity, so detaching them and nulling the fields
        // leaves the views with no path back to it.
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;

        super.unbind();
    }
}
