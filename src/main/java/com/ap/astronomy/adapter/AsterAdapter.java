/*
 * Binds each celestial-body entry to the item_aster row through the shared list adapter. Its src
 * image loads through the Glide helper with a default drawable, and its name is set as text.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.AsterEntity;

/**
 * 天体列表: image and name.
 */
public class AsterAdapter extends BaseRecyclerAdapter<AsterEntity> {

    public AsterAdapter(Context context) {
        super(context, R.layout.item_aster);
    }

    @Override
    protected void bind(Holder holder, AsterEntity item, int position) {
        GlideUtils.getInstance().loadImage(context, holder.get(R.id.image_aster), item.src, R.drawable.ic_image_default);
        ((TextView) holder.get(R.id.tv_name)).setText(item.name);
    }
}
