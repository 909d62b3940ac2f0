/*
 * Binds each observatory entry to the item_home_observatory row. Its src image loads through the
 * shared Glide helper with a default drawable, and its name is set as text.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.ObservatoryEntity;

/**
 * 首页观星地点: image and name.
 */
public class HomeObservatoryAdapter extends BaseRecyclerAdapter<ObservatoryEntity> {

    public HomeObservatoryAdapter(Context context) {
        super(context, R.layout.item_home_observatory);
    }

    @Override
    protected void bind(Holder holder, ObservatoryEntity item, int position) {
        GlideUtils.getInstance().loadImage(context, holder.get(R.id.image_observatory), item.src, R.drawable.ic_image_default);
        ((TextView) holder.get(R.id.tv_name)).setText(item.name);
    }
}
