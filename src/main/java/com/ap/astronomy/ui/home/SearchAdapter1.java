/*
 * Adapter for the search results, in which each SearchEntity row is either a section title or a
 * result cell. getItemViewType maps the row to a layout id, so title rows and cells are built from
 * different layouts. bind always sets the name, and it gives only cells a click that starts the
 * detail screen for the row's type, passing the row id under that screen's own extra key.
 */
package com.ap.astronomy.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.entity.SearchEntity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;

/**
 * Search grid: section titles (type 0) and result cells (1 celestial body, 2 observatory,
 * 3 information, 4 activity). The view type is the row's layout; a cell opens its detail screen.
 */
public class SearchAdapter1 extends BaseRecyclerAdapter<SearchEntity> {

    public SearchAdapter1(Context context) {
        // item_search1 is the layout passed to the base class, and cells use it.
        super(context, R.layout.item_search1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 gets the title layout and every other type gets the cell layout; for example a
        // row of type 2 uses item_search1.
        return getItem(position).type == 0 ? R.layout.item_text_title : R.layout.item_search1;
    }

    @Override
    protected void bind(Holder holder, final SearchEntity item, int position) {
        ((TextView) holder.get(R.id.tv_name)).setText(item.name);
        // Title rows get no click listener; they use a different view type from cells, so they
        // never reuse a cell's view that still carries one.
        if (item.type == 0) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Each target screen reads the id under a different extra key, so the key is
                // chosen with the class.
                switch (item.type) {
                    case 1:
                        intent = new Intent(context, AsterDetailActivity.class).putExtra("aster_id", item.id);
                        break;
                    case 2:
                        intent = new Intent(context, ObservatoryDetailActivity.class).putExtra("id", item.id);
                        break;
                    case 3:
                        intent = new Intent(context, InForDetailActivity.class).putExtra("inForId", item.id);
                        break;
                    // Every non-zero type other than 1, 2 and 3 opens the activity detail screen,
                    // not only type 4.
                    default:
                        intent = new Intent(context, ActivityDetailActivity.class).putExtra("activity_id", item.id);
                        break;
                }
                context.startActivity(intent);
            }
        });
    }
}
