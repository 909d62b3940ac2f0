/*
 * Shows the details of one order and turns the bottom action button on or off according to the
 * order's status. initViews reads order_id from the host activity's intent, attaches
 * ParameterAdapter to the list and calls setData, which asks the presenter for the detail.
 * getDetailSuccess fills the views. For order_type 1 it uses the simple layout with the celestial
 * body; for any other type it uses the professional layout with the target list and the auto flag.
 * It then stores order_status, which detail reads on each tap to open either the web page or
 * DataActivity.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ParameterAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.orderdetail.OrderDetailContract;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.presenter.ProfessionalDetailPresenter;
import com.ap.astronomy.utils.UserHelper;

/**
 * 描述:订单详情
 */

public class OrderDetailFragment extends BaseMvpFragment<ProfessionalDetailPresenter> implements OrderDetailContract.ProfessionalDetailView {
    // 天文台
    @BindView(R.id.tv_name)
    TextView                 tvName;
    // 展示天体组件
    @BindView(R.id.tv_aster)
    TextView                 tvAster;
    // 展示天体
    @BindView(R.id.ll_aster)
    LinearLayout             llAster;
    // 天文望远镜
    @BindView(R.id.tv_telescope)
    TextView                 tvTelescope;
    // 观测时间
    @BindView(R.id.tv_observation_time)
    TextView                 tvObservationTime;
    // 订单号
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    // 订单时间
    @BindView(R.id.tv_order_of_time)
    TextView                 tvOrderOfTime;
    // 展示参数
    @BindView(R.id.recycle_parameter)
    CommRecyclerView         recyclerView;

    /**
     * Set up in initViews before setData runs, so it exists when getDetailSuccess fills it with
     * major.target.
     */
    private ParameterAdapter adapter;
    /**
     * Only read in setData. When true, the host activity must be an OrderDetailActivity, because
     * setData casts to that type.
     */
    private boolean isAfter = false;

    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.tv1)
    TextView        tv1;
    @BindView(R.id.ll_tab)
    LinearLayout    llTab;
    @BindView(R.id.ll_auto)
    LinearLayout    llAuto;
    @BindView(R.id.view_tab)
    View            viewTab;
    @BindView(R.id.view_auto)
    View            viewAuto;
    @BindView(R.id.tv_detail)
    TextView        tvGcJd;
    @BindView(R.id.ll_filter)
    LinearLayout    llFilter;

    private UserEntity userEntity;
    /**
     * Stays -1 when the extra is absent, and setData then skips the request.
     */
    private int        order_id = -1;


    @Override
    protected ProfessionalDetailPresenter createPresenter() {
        return new ProfessionalDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_professiona;
    }


    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        // The id comes from the host activity's intent extras, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id", -1);
        }
        adapter = new ParameterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setData();
    }

    /**
     * Null until a detail has loaded. detail checks it before reading web_url.
     */
    private OrderDetailEntity orderDetailEntity = null;

    @OnClick(R.id.tv_detail)
    public void detail() {
        // order_status is 0 until a detail loads, so an early tap matches neither branch and does
        // nothing. Status 2 also needs a non-empty web_url; status 5 opens DataActivity with no
        // extra data.
        if (order_status == 2) {
            if (orderDetailEntity != null &&
                    orderDetailEntity.web_url != null &&
                    !orderDetailEntity.web_url.isEmpty()) {
                WebViewActivity.start(getContext(), orderDetailEntity.web_url);
            }
        } else if (order_status == 5) {
            startActivity(DataActivity.class);
        }
    }

    /**
     * The professional layout hides the celestial-body row and shows the parameter list, the tab
     * row, the auto row and their dividers.
     */
    private void setProfessional() {
        llAster.setVisibility(View.GONE);
        tv1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        llAuto.setVisibility(View.VISIBLE);
        viewTab.setVisibility(View.VISIBLE);
        viewAuto.setVisibility(View.VISIBLE);
    }

    private void setData() {
        // Without an order id there is nothing to fetch, so the presenter is never called.
        if (order_id == -1) {
            return;
        }
        mPresenter.getOrderDetail(userEntity.id, order_id);
        if (isAfter) {
            ((OrderDetailActivity) getActivity()).setReason("不清晰");
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity orderDetailEntity) {
        // A null result leaves the views, orderDetailEntity and order_status as they were.
        if (orderDetailEntity == null) {
            return;
        }
        this.orderDetailEntity = orderDetailEntity;
        tvName.setText(orderDetailEntity.observatory);
        tvTelescope.setText(orderDetailEntity.telescope);
        // Type 1 reads normal.celestial_body. Any other value is handled as professional and reads
        // major, so major must be present for those orders.
        if (orderDetailEntity.order_type == 1) {
            tvAster.setText(orderDetailEntity.normal.celestial_body);
            llAster.setVisibility(View.VISIBLE);
            tvOrderNum.setText(orderDetailEntity.order_no);
            tvObservationTime.setText(orderDetailEntity.view_time);
            tvOrderOfTime.setText(orderDetailEntity.time);
        } else {
            setProfessional();
            tvObservationTime.setText(orderDetailEntity.view_time);
            tvOrderNum.setText(orderDetailEntity.order_no);
            tvOrderOfTime.setText(orderDetailEntity.time);
            // loadStart and loadSuccess wrap the list update so CommRecyclerView shows its loaded
            // state after the targets are set.
            recyclerView.loadStart();
            adapter.replaceAll(orderDetailEntity.major.target);
            recyclerView.loadSuccess();
            // is_auto equal to 1 checks Yes, and any other value checks No, so exactly one of the
            // pair is checked.
            if (orderDetailEntity.major.is_auto == 1) {
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            } else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }
        }
        // Stored before the switch so that detail acts on the status of the last loaded order.
        order_status = orderDetailEntity.order_status;
        // Statuses 1, 3 and 4 give a gray button that cannot be tapped. Statuses 2 and 5 give a
        // main-color button that can be tapped. Any other value hides the button.
        switch (orderDetailEntity.order_status) {//订单状态 1:观测时间未到 2:可观测 3:数据上传中 4:数据处理中 5:可查看拍摄结果
            case 1:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("观测时间未到,无法进入观测");
                break;
            case 2:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText(getString(R.string.order_detail_item2));
                break;
            case 3:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("您拍摄的天文数据正在上传中，请稍后...");
                break;
            case 4:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("数据处理中,请稍后...");
                break;
            case 5:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText("查看拍摄结果");
                break;
            default:
                tvGcJd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Declared with 0, which no switch case matches.
     */
    private int order_status = 0;

    @Override
    public void showFails(String msg) {
        // Presenter errors only show a toast and leave the current views as they are.
        showToast(msg);
    }
}
