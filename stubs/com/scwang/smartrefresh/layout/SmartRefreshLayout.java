// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x, not served): pull to refresh handed on
// to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Fully qualified: inside this class the simple name means SwipeRefreshLayout's own OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (listener != null) listener.onRefresh(this);
        });
    }

    /**
     * The listener is called on the next turn of the UI loop, so one set right after this call is the one used.
     */
    @Override
    public void autoRefresh() {
        setRefreshing(true);
        post(() -> {
            if (listener != null) listener.onRefresh(this);
        });
    }

    @Override
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }
}
