/*
 * Shows a list of AsterPopEntity names in a popup. A tap reports the row's position and entity to
 * the optional listener, then closes the popup. The host fills it with setData before showing, and
 * can refill it for another list, such as aster types or sort orders, since setData replaces the
 * rows.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.entity.AsterPopEntity;

import razerdp.basepopup.BasePopupWindow;

import java.util.List;

/**
 * Drop-down list of aster types or sort orders; a tap reports the row and closes.
 */
public class AsterPop extends BasePopupWindow {
    private final BaseRecyclerAdapter<AsterPopEntity> adapter;
    private GetSelectListener getSelectListener;

    public AsterPop(Context context) {
        super(context);
        setContentView(R.layout.pop_list);
        // Each row shows only the entity's name in item_pop_list's single text view.
        adapter = new BaseRecyclerAdapter<AsterPopEntity>(context, R.layout.item_pop_list) {
            @Override
            protected void bind(Holder holder, AsterPopEntity item, int position) {
                ((TextView) holder.get(R.id.tv_name)).setText(item.name);
            }
        };
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position and the entity are read from the same adapter, so they always match
                // the tapped row.
                if (getSelectListener != null) getSelectListener.getItem(position, adapter.getItem(position));
                // The popup closes after any tap, with or without a listener.
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<AsterPopEntity> data) {
        // replaceAll swaps the whole row set, so earlier data does not pile up.
        adapter.replaceAll(data);
    }

    public void setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
    }

    public interface GetSelectListener {
        /**
         * Called once per tap with the row index and its entity.
         */
        void getItem(int position, AsterPopEntity entity);
    }
}
