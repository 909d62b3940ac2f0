package com.ap.astronomy.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the home page views and wires the title bar, search and the four "more" clicks.
 * unbind releases them again and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;
  private View topBarView;
  private View bodyMoreView;
  private View searchView;
  private View hotMoreView;
  private View observatoryMoreView;
  private View orderMoreView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.page, "field 'pager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
    target.recyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recyclerViewInformation'", CommRecyclerView.class);
    target.llInfoTop = Utils.findRequiredViewAsType(source, R.id.ll_info_top, "field 'llInfoTop'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.llInfoTitle = Utils.findRequiredViewAsType(source, R.id.ll_info_title, "field 'llInfoTitle'", LinearLayout.class);
    target.imageAster1 = Utils.findRequiredViewAsType(source, R.id.image_aster1, "field 'imageAster1'", ImageView.class);
    target.imageAster2 = Utils.findRequiredViewAsType(source, R.id.image_aster2, "field 'imageAster2'", ImageView.class);
    target.imageAster3 = Utils.findRequiredViewAsType(source, R.id.image_aster3, "field 'imageAster3'", ImageView.class);
    target.imageAster4 = Utils.findRequiredViewAsType(source, R.id.image_aster4, "field 'imageAster4'", ImageView.class);
    target.imageAster5 = Utils.findRequiredViewAsType(source, R.id.image_aster5, "field 'imageAster5'", ImageView.class);
    target.tvAster1 = Utils.findRequiredViewAsType(source, R.id.tv_aster1, "field 'tvAster1'", TextView.class);
    target.tvAster2 = Utils.findRequiredViewAsType(source, R.id.tv_aster2, "field 'tvAster2'", TextView.class);
    target.tvAster3 = Utils.findRequiredViewAsType(source, R.id.tv_aster3, "field 'tvAster3'", TextView.class);
    target.tvAster4 = Utils.findRequiredViewAsType(source, R.id.tv_aster4, "field 'tvAster4'", TextView.class);
    target.tvAster5 = Utils.findRequiredViewAsType(source, R.id.tv_aster5, "field 'tvAster5'", TextView.class);
    target.orderEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'orderEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.flayout_ptr, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.body_more, "method 'allInformation'");
    bodyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_more, "method 'hotAll'");
    hotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.observatory_more, "method 'observatory'");
    observatoryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.observatory();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_more, "method 'order'");
    orderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.banner = null;
    target.scrollView = null;
    target.recyclerViewObservatory = null;
    target.recyclerViewInformation = null;
    target.llInfoTop = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.llInfoTitle = null;
    target.imageAster1 = null;
    target.imageAster2 = null;
    target.imageAster3 = null;
    target.imageAster4 = null;
    target.imageAster5 = null;
    target.tvAster1 = null;
    target.tvAster2 = null;
    target.tvAster3 = null;
    target.tvAster4 = null;
    target.tvAster5 = null;
    target.orderEmpty = null;
    target.refreshLayout = null;

    topBarView.setOnClickListener(null);
    topBarView = null;
    bodyMoreView.setOnClickListener(null);
    bodyMoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    hotMoreView.setOnClickListener(null);
    hotMoreView = null;
    observatoryMoreView.setOnClickListener(null);
    observatoryMoreView = null;
    orderMoreView.setOnClickListener(null);
    orderMoreView = null;
  }
}
