/*
 * Shows each booked target as read-only labelled text: right ascension and declination as
 * colon-joined parts, exposure time in seconds, bin, filter and frame count.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.entity.TargetEntity;

/**
 * 订单详情的拍摄参数: one target per row.
 */
public class ParameterAdapter extends BaseRecyclerAdapter<TargetEntity> {

    public ParameterAdapter(Context context) {
        super(context, R.layout.item_parameter);
    }

    /**
     * Titles count in digits from 1, so row 0 reads 拍摄目标1. Only filter has a null fallback (无);
     * the other fields are concatenated exactly as they are.
     */
    @Override
    protected void bind(Holder holder, TargetEntity item, int position) {
        ((TextView) holder.get(R.id.tv_title)).setText("拍摄目标" + (position + 1));
        ((TextView) holder.get(R.id.tv_obj)).setText("赤经 " + item.ra_h + ":" + item.ra_m + ":" + item.ra_s
                + "  赤纬 " + item.dec1 + ":" + item.dec2 + ":" + item.dec3);
        ((TextView) holder.get(R.id.tv_time)).setText("曝光时间 " + item.exposure_time + "s");
        ((TextView) holder.get(R.id.tv_bin)).setText("Bin " + item.bin);
        ((TextView) holder.get(R.id.tv_filter)).setText("滤镜 " + (item.filter == null ? "无" : item.filter));
        ((TextView) holder.get(R.id.tv_number)).setText("张数 " + item.number);
    }
}
