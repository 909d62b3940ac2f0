/*
 * Fills its layout's ImageView with the image at the "url" argument and returns that view as the
 * fragment's content.
 */
package com.ap.astronomy.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;

/**
 * Shows the image of argument "url" (placed in WatchImageActivity's fl_web).
 */
public class WatchImageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_watch_image, container, false);
        // Needs arguments holding "url"; getArguments() is null for a fragment created without
        // setArguments, and this line would then throw.
        GlideUtils.getInstance().loadImage(getContext(), imageView, getArguments().getString("url"));
        return imageView;
    }
}
