package com.ap.astronomy.base.listener;

/**
 * Pull-to-refresh and load-more callbacks of CommRecyclerView.
 */
public interface RefreshListener {
    void onRefresh();

    /**
     * Each call must be ended by loadSuccess or loadMoreComplete, or no further load-more fires.
     */
    void onLoadMore();
}
