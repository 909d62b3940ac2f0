/*
 * Binds each entry to the item_telescope_detail row, showing its name and then its start and end
 * times joined by a tilde, e.g. 20:00 and 22:00 give 20:00 ~ 22:00.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.entity.TelescopeDataEntity;

/**
 * 望远镜预约详情: one booked span per row.
 */
public class TelescopeDetailAdapter extends BaseRecyclerAdapter<TelescopeDataEntity.ListBean> {

    public TelescopeDetailAdapter(Context context) {
        super(context, R.layout.item_telescope_detail);
    }

    @Override
    protected void bind(Holder holder, TelescopeDataEntity.ListBean item, int position) {
        ((TextView) holder.get(R.id.tv_name)).setText(item.name);
        ((TextView) holder.get(R.id.tv_time)).setText(item.start_time + " ~ " + item.end_time);
    }
}
