package com.ap.astronomy.base.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ap.astronomy.R;
import com.ap.astronomy.base.listener.RefreshListener;

import java.util.List;

/**
 * A RecyclerView inside a pull-to-refresh layout. With a RefreshListener set, pulling down calls
 * onRefresh() and scrolling to the last item calls onLoadMore(); the screen ends either with
 * loadSuccess(...) or loadMoreComplete(). Layout manager: vertical list, or a grid when the XML sets
 * app:spanCount (e.g. 2).
 */
public class CommRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private RefreshListener refreshListener;
    private boolean loading;

    public CommRecyclerView(Context context) {
        this(context, null);
    }

    public CommRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommRecyclerView);
        // Defaults to 0, which gives a vertical list; a value of 1 also gives a list.
        int spanCount = a.getInt(R.styleable.CommRecyclerView_spanCount, 0);
        a.recycle();

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(spanCount > 1 ? new GridLayoutManager(context, spanCount)
                : new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        refreshLayout = new SwipeRefreshLayout(context) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Without an exact height (wrap_content, or inside a scroll view) take the list's height.
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                    recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
                    // Example: with wrap_content the list is measured first, and its height then
                    // becomes the exact height here.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull stays disabled until a listener is set, so the refresh callback below never meets a
        // null listener.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(() -> {
            // Marked as loading so that a scroll to the bottom during a refresh does not also
            // start a load-more.
            loading = true;
            refreshListener.onRefresh();
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that reaches the end. A list shorter than the
                // view never scrolls, so it never loads more.
                if (refreshListener != null && !loading && dy > 0 && !rv.canScrollVertically(1)) {
                    loading = true;
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        // Passing null turns off both pull-to-refresh and load-more.
        refreshLayout.setEnabled(listener != null);
    }

    /**
     * Shows the refresh indicator for the first load.
     */
    public void loadStart() {
        // Also blocks load-more until loadSuccess.
        loading = true;
        refreshLayout.setRefreshing(true);
    }

    /**
     * Ends a load; loadType 1 refresh, 2 first load, 3 load more (the adapter is filled by the screen).
     */
    public void loadSuccess(List<?> list, int loadType) {
        // An empty first page or refresh hides the list (empty state); screens may keep old rows in the adapter.
        if (loadType != 3) recyclerView.setVisibility(list == null || list.isEmpty() ? INVISIBLE : VISIBLE);
        loadSuccess();
    }

    public void loadSuccess(List<?> list) {
        // Treated as a refresh (type 1).
        loadSuccess(list, 1);
    }

    public void loadSuccess() {
        // Ends both kinds of load and stops the refresh indicator.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    public void loadMoreComplete() {
        // Leaves the refresh indicator and the list's visibility as they are.
        loading = false;
    }
}
