/*
 * Hosts the order detail screen. initViews sets the title, shows the after-sales entry in the
 * title bar's right slot, and puts a new OrderDetailFragment into fl_order_detail. setReason
 * reveals the reason line. apply forwards this intent's "order_id" (-1 when absent) to
 * ApplyOrderActivity.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.ui.order.view.ApplyOrderActivity;

/**
 * 订单详情: hosts OrderDetailFragment, which reads "order_id" from this activity's intent.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    @Override
    protected int createLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.order_detail_title));
        tvRight.setText(getString(R.string.after_sale_apply));
        // The right slot is made visible here, so the after-sales entry shows for every order.
        tvRight.setVisibility(View.VISIBLE);
        // replace, not add, so each run of initViews leaves exactly one OrderDetailFragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail, new OrderDetailFragment()).commit();
    }

    /**
     * Shows the after-sales reason above the detail.
     */
    public void setReason(String reason) {
        // after_sale_reason must contain one format argument, which reason fills.
        tvReason.setText(getString(R.string.after_sale_reason, reason));
        tvReason.setVisibility(View.VISIBLE);
    }

    /**
     * 申请售后
     */
    @OnClick(R.id.tv_right)
    public void apply() {
        Bundle bundle = new Bundle();
        // The id is passed through unchanged, including -1 when the activity was started without
        // it.
        bundle.putInt("order_id", getIntent().getIntExtra("order_id", -1));
        startActivity(ApplyOrderActivity.class, bundle);
    }
}
