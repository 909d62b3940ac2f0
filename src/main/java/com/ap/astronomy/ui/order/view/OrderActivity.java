/*
 * Shows the signed-in user's orders filtered by a status tab, with refresh and paging through
 * CommRecyclerView. initViews builds the adapter, wires item clicks and refresh, and preselects
 * the tab from the bundle; initData then starts the first load. getData resets offset unless it is
 * loading more, sends user id, status and offset, and on success adds showPage's return value to
 * offset so the next load more continues from there. A tap on a row opens OrderDetailActivity with
 * that order's id.
 */
package com.ap.astronomy.ui.order.view;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单: tabs 全部/可观测/待观测/已完成, paged by offset. Bundle "position" picks the first tab
 * (PaySuccessActivity's 2 shows the just-paid orders, 待观测).
 */
public class OrderActivity extends BaseActivity implements RefreshListener, OnItemClickListener {
    /**
     * Order status sent for each tab (0 all, 2 observable, 1 not yet, 5 results).
     */
    private static final int[] STATUS = {0, 2, 1, 5};

    @BindView(R.id.include_tv)
    TextView         tvTitle;
    @BindView(R.id.rg_order)
    RadioGroup       rg;
    @BindView(R.id.recycle_order)
    CommRecyclerView recyclerView;

    /**
     * Read once in initViews. getData reads its id, so initViews must run before any load.
     */
    private UserEntity userEntity;
    /**
     * The status value of the current tab, taken from STATUS. The radio group listener switches
     * it.
     */
    private int        status = 0;
    /**
     * Offset of the next page. It returns to 0 on refresh and first load, and grows by showPage's
     * return value after each successful page.
     */
    private int        offset = 0;
    private BaseRecyclerAdapter<OrderDetailEntity> adapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        tvTitle.setText(getString(R.string.order_title));
        adapter = new BaseRecyclerAdapter<OrderDetailEntity>(this, R.layout.item_order) {
            @Override
            protected void bind(Holder holder, OrderDetailEntity item, int position) {
                ((TextView) holder.get(R.id.tv_name)).setText(item.observatory);
                ((TextView) holder.get(R.id.tv_status)).setText(item.status_name);
                ((TextView) holder.get(R.id.tv_telescope)).setText(item.telescope);
                ((TextView) holder.get(R.id.tv_time)).setText("观测时间:" + item.view_time);
            }
        };
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key selects tab 0 (all). The index must be within 0..3, because it
        // indexes both STATUS and the radio group's children.
        int position = bundle != null ? bundle.getInt("position", 0) : 0;
        status = STATUS[position];
        // Checked before the listener is set, so only initData loads the first tab.
        rg.check(rg.getChildAt(position).getId());
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button back to its index among the group's children, so the child
            // order must match STATUS; for example, checking the third child sets status 1. Each
            // switch shows the loading state and reloads from offset 0.
            status = STATUS[group.indexOfChild(group.findViewById(checkedId))];
            recyclerView.loadStart();
            getData(2);
        });
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        getData(2);
    }

    /**
     * @param tag 1 refresh, 2 first load, 3 load more
     */
    private void getData(int tag) {
        // Refresh (1) and first load (2) both restart at offset 0. Only load more (3) keeps the
        // offset built up by earlier pages.
        if (tag != 3) {
            offset = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("status", status);
        map.put("offset", offset);
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getOrderList(createAesBody(map)), new BaseSubscriber<HttpResult<List<OrderDetailEntity>>>() {
            @Override
            protected void onSuccess(HttpResult<List<OrderDetailEntity>> result, int code) {
                // showPage gets the tag so it can tell a fresh page from an appended one. For
                // example, a return of 10 after a first load makes the next load more send offset
                // 10.
                offset += adapter.showPage(result.data, tag, recyclerView);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // On failure the list still leaves the loading state begun by loadStart, and the
                // offset is not changed, so a retry asks for the same page.
                recyclerView.loadSuccess();
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The order's id goes under "order_id", which OrderDetailActivity and its fragment read
        // from the intent.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMore() {
        getData(3);
    }
}
