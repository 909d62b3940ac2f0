/*
 * Connects OrderDetailFragment to its layout with ButterKnife. The constructor looks up every
 * bound view under the given root and stores it in the fragment's fields. tv_detail serves both as
 * the tvGcJd field and as the click target that calls detail through a debouncing listener. unbind
 * clears each of those fields and removes the listener.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * The detail view is kept so that unbind can remove the listener it set.
   */
  private View view7f0902ac;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    // The target is stored first so that unbind can later find the fragment whose fields it must
    // clear.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout that lacks any of these views fails when the binding is built.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
    target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvObservationTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvObservationTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderOfTime = Utils.findRequiredViewAsType(source, R.id.tv_order_of_time, "field 'tvOrderOfTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_parameter, "field 'recyclerView'", CommRecyclerView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    target.viewAuto = Utils.findRequiredView(source, R.id.view_auto, "field 'viewAuto'");
    // One lookup serves both the field and the click handler. castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvGcJd' and method 'detail'");
    target.tvGcJd = Utils.castView(view, R.id.tv_detail, "field 'tvGcJd'", TextView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops taps that come too close together, so detail does not open
        // the same screen twice.
        target.detail();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAster = null;
    target.llAster = null;
    target.tvTelescope = null;
    target.tvObservationTime = null;
    target.tvOrderNum = null;
    target.tvOrderOfTime = null;
    target.recyclerView = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tv1 = null;
    target.llTab = null;
    target.llAuto = null;
    target.viewTab = null;
    target.viewAuto = null;
    target.tvGcJd = null;
    target.llFilter = null;

    // Removing the listener stops the view from keeping a reference back to the fragment after the
    // bindings are cleared.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;

  }
}
