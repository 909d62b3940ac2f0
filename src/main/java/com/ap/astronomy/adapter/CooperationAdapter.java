/*
 * Keeps one selected row index for the cooperation list. The constructor registers the adapter's
 * own row-tap listener, which stores the tapped position and redraws every row so that only that
 * row shows as checked.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.entity.CooperateEntity;

/**
 * 合作方向: a single-choice list; a tap selects the row.
 */
public class CooperationAdapter extends BaseRecyclerAdapter<CooperateEntity.ListBean> {
    /**
     * -1 stands for no pick yet, and getSelectorId tests for it with selected < 0.
     */
    private int selected = -1;

    public CooperationAdapter(Context context) {
        super(context, R.layout.item_cooperation);
        // Calling setItemClickListener again later replaces this listener, and taps then no longer
        // update the selection.
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selected = position;
                notifyDataSetChanged();
            }
        });
    }

    /** Id of the selected type, null while none is selected. */
    public String getSelectorId() {
        return selected < 0 ? null : getItem(selected).id;
    }

    @Override
    protected void bind(Holder holder, CooperateEntity.ListBean item, int position) {
        CheckedTextView tvName = holder.get(R.id.ctv_name);
        tvName.setText(item.name);
        // A tap rebinds every row, which unchecks the row that was checked before.
        tvName.setChecked(position == selected);
    }
}
