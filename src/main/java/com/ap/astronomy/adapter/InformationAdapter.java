/*
 * Binds each news entry to the item_information row. Its src image loads through the shared Glide
 * helper with a default drawable, and its title and time strings are set as received.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.InformationEntity;

/**
 * 平台资讯: image, title and time.
 */
public class InformationAdapter extends BaseRecyclerAdapter<InformationEntity> {

    public InformationAdapter(Context context) {
        super(context, R.layout.item_information);
    }

    @Override
    protected void bind(Holder holder, InformationEntity item, int position) {
        GlideUtils.getInstance().loadImage(context, holder.get(R.id.image_information), item.src, R.drawable.ic_image_default);
        ((TextView) holder.get(R.id.tv_title)).setText(item.title);
        ((TextView) holder.get(R.id.tv_time)).setText(item.time);
    }
}
