/*
 * Adapts a list to a ViewPager. Each page is inflated fresh from one layout, passed to the
 * subclass's bindView, added to the container and returned as its own page key. destroyItem
 * removes it again, and pages are not reused.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over one page layout; the caller binds each page in bindView.
 */
public abstract class MainOrderAdapter<T> extends PagerAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<T> data;

    public MainOrderAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    public abstract void bindView(View view, T item, int position);

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough
        // to match a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is bound first and then added explicitly with
        // addView.
        View view = LayoutInflater.from(context).inflate(layoutRes, container, false);
        bindView(view, data.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
