/*
 * Shows a day's time slots in a popup list. The host loads the slots with setData and shows the
 * popup at a chosen gravity. A tap passes the slot to the optional listener and closes the popup.
 * Each row shows only the slot's name.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ldf.calendar.model.NormalTimeEntity;

import razerdp.basepopup.BasePopupWindow;

import java.util.List;

/**
 * List of the free time slots of a day; a tap reports the slot and closes.
 */
public class TimePop extends BasePopupWindow {
    private final BaseRecyclerAdapter<NormalTimeEntity.ListBean.CtimeBean> adapter;
    private ContentListener contentListener;

    public TimePop(Context context) {
        super(context);
        setContentView(R.layout.pop_list);
        adapter = new BaseRecyclerAdapter<NormalTimeEntity.ListBean.CtimeBean>(context, R.layout.item_pop_list) {
            @Override
            protected void bind(Holder holder, NormalTimeEntity.ListBean.CtimeBean item, int position) {
                ((TextView) holder.get(R.id.tv_name)).setText(item.name);
            }
        };
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the slot object is reported, not its position.
                if (contentListener != null) contentListener.content(adapter.getItem(position));
                // The popup closes after any tap, with or without a listener.
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<NormalTimeEntity.ListBean.CtimeBean> data) {
        // Replaces the shown slots, so reusing the popup for another day shows only that day's
        // slots.
        adapter.replaceAll(data);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /** Shows the pop at the given gravity of the screen. */
    public void showPopupWindow(int gravity) {
        // Gravity is set before showing so this show uses it.
        setPopupGravity(gravity);
        showPopupWindow();
    }

    public interface ContentListener {
        /**
         * Called once per tap with the chosen slot.
         */
        void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean);
    }
}
