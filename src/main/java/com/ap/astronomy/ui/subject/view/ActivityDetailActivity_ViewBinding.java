/*
 * Connects the detail screen's views and click handlers at runtime. The constructor looks up each
 * required view in source, stores it in the target's fields, and attaches debouncing click
 * listeners to tv_apply and tv_share that call apply() and share(). unbind reverses this: it
 * clears the fields and listeners and then lets the base binding clear its own. A binding can be
 * unbound only once.
 */
package com.ap.astronomy.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ActivityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityDetailActivity target;

  /**
   * Kept so unbind can remove the click listener again.
   */
  private View tvApplyView;

  private View tvShareView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    // The base binding binds the base class's views before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'imageView3'", ImageView.class);
    // tv_apply is looked up once and used both for the tvApply field and for the click that calls
    // apply().
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'apply'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // A debouncing listener ignores a repeated tap until it re-enables itself, so a quick double
    // tap calls apply() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    // tv_share has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.tvContent = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.tvApply = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    // The base class is unbound last, after this class's own bindings are cleared.
    super.unbind();
  }
}
