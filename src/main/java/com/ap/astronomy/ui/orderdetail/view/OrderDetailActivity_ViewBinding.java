/*
 * Binds OrderDetailActivity's title, reason and right-hand text views, and routes clicks on
 * tv_right to apply() through a debouncing listener. The tv_right view is also kept in
 * tvRightView, so unbind can detach that listener after clearing the activity's fields.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title, the reason text and the after-sales entry (tv_right, click to apply()) of
 * OrderDetailActivity.
 */
public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View tvRightView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    View view;
    // Found as a plain View first, so the same instance can both be cast into tvRight and receive
    // the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'apply'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap starts ApplyOrderActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvReason = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
