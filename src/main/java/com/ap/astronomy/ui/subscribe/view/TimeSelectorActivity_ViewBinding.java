/*
 * Connects a TimeSelectorActivity to its layout: the constructor looks up nine views by resource
 * id, stores each in a field of the activity, and wires the confirm view so a click calls
 * confirm(). unbind() undoes this by nulling those fields and detaching the listener, so the
 * activity stops referencing the views. It may run only once per binding.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ldf.calendar.view.MonthPager;

public class TimeSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind(), so a second unbind() finds null and throws.
   */
  private TimeSelectorActivity target;

  /**
   * Kept only so unbind() can remove the confirm listener, which captures the activity.
   */
  private View view7f0900a8;

  public TimeSelectorActivity_ViewBinding(TimeSelectorActivity target) {
    // The decor view serves as root, so each id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TimeSelectorActivity_ViewBinding(final TimeSelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails here, and the quoted
    // text names the member in that error.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.show_month_view, "field 'tvMonth'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.nextMonthBtn = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonthBtn'", TextView.class);
    target.lastMonthBtn = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonthBtn'", TextView.class);
    target.flTime = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'flTime'", LinearLayout.class);
    target.tvChooseSd = Utils.findRequiredViewAsType(source, R.id.tv_choose_sd, "field 'tvChooseSd'", TextView.class);
    target.llChooseSd = Utils.findRequiredViewAsType(source, R.id.ll_choose_sd, "field 'llChooseSd'", LinearLayout.class);
    view7f0900a8 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    // The debouncing listener ignores rapid repeat taps before doClick runs.
    view7f0900a8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    TimeSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.content = null;
    target.monthPager = null;
    target.nextMonthBtn = null;
    target.lastMonthBtn = null;
    target.flTime = null;
    target.tvChooseSd = null;
    target.llChooseSd = null;

    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;

    super.unbind();
  }
}
