/*
 * Binds each search result to the item_search row, setting only its name; taps reach the base
 * adapter's item-click listener.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.entity.SearchEntity;

/**
 * 搜索结果: one name per row.
 */
public class SearchAdapter extends BaseRecyclerAdapter<SearchEntity> {

    public SearchAdapter(Context context) {
        super(context, R.layout.item_search);
    }

    @Override
    protected void bind(Holder holder, SearchEntity item, int position) {
        ((TextView) holder.get(R.id.tv_name)).setText(item.name);
    }
}
