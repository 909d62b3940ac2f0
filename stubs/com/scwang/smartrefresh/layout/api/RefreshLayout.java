// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Shows the refresh indicator and calls the refresh listener.
     */
    void autoRefresh();

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Hides the refresh indicator.
     */
    void finishRefresh();
}
