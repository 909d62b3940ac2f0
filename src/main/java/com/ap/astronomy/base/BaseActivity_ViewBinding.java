/*
 * Connects BaseActivity's back button when its layout has one and disconnects it on unbind; each
 * binding can be unbound only once.
 */
package com.ap.astronomy.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ap.astronomy.R;

/**
 * Binding of BaseActivity: the optional title-bar back button (tv_back) finishes the screen.
 * Subclass bindings that bind tv_back themselves replace this listener.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View tvBackView;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Without a given view, the window's whole decor view is searched, so tv_back may sit
        // anywhere in the content.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        // findViewById gives null for layouts without tv_back, and then nothing is bound.
        tvBackView = source.findViewById(R.id.tv_back);
        if (tvBackView != null) {
            tvBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finish();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if (tvBackView != null) {
            tvBackView.setOnClickListener(null);
            tvBackView = null;
        }
    }
}
