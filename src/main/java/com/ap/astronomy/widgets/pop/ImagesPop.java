/*
 * Shows images in a ViewPager inside a popup. setData builds a new pager adapter from the URL
 * list. Each page inflates item_image_page and loads its URL with GlideUtils, using a default
 * drawable as the placeholder. showPopupWindow(gravity) sets the position and shows the popup.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.MainOrderAdapter;
import com.ap.astronomy.base.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

import java.util.List;

/**
 * Album pager: one image per page.
 */
public class ImagesPop extends BasePopupWindow {
    private final ViewPager pager;

    public ImagesPop(Context context) {
        super(context);
        setContentView(R.layout.pop_images);
        pager = findViewById(R.id.pager_images);
    }

    public void setData(List<String> urls) {
        // A fresh adapter is built on every call, so the pager restarts from the new list's pages.
        pager.setAdapter(new MainOrderAdapter<String>(getContext(), R.layout.item_image_page, urls) {
            @Override
            public void bindView(View view, String item, int position) {
                GlideUtils.getInstance().loadImage(getContext(), view.findViewById(R.id.image_page), item, R.drawable.ic_image_default);
            }
        });
    }

    /** Shows the pop at the given gravity of the screen. */
    public void showPopupWindow(int gravity) {
        // Gravity is set before showing so this show uses it, and it stays set for later shows.
        setPopupGravity(gravity);
        showPopupWindow();
    }
}
