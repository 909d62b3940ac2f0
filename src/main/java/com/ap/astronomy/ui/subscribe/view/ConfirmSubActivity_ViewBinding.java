/*
 * Binds the confirm screen's views into fields of ConfirmSubActivity and routes two clicks to its
 * methods: the tv_obj text calls lookObj and the tv_commit button calls commit. The constructor
 * runs the base binding first and then looks up each view by id. unbind reverses the work: it
 * nulls the activity's fields, detaches both click listeners and then lets the base class clear
 * its own bindings.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Each binding instance serves one activity and can be unbound only once.
 */
public class ConfirmSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmSubActivity target;

  /**
   * Only the two clickable views are kept, so that unbind can remove their listeners.
   */
  private View tvObjView;
  private View commitView;

  public ConfirmSubActivity_ViewBinding(ConfirmSubActivity target) {
    // With no source view given, lookups start from the window's decor view, so they search the
    // whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSubActivity_ViewBinding(final ConfirmSubActivity target, View source) {
    super(target,source);
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id. This one view
    // is both a field and a click target, so it is cast separately.
    view = Utils.findRequiredView(source, R.id.tv_obj, "field 'tvObj' and method 'lookObj'");
    target.tvObj = Utils.castView(view, R.id.tv_obj, "field 'tvObj'", TextView.class);
    tvObjView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls lookObj only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookObj();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvObservation = Utils.findRequiredViewAsType(source, R.id.tv_observation, "field 'tvObservation'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.confirm_rg, "field 'rg'", RadioGroup.class);
    target.tvYhNumber = Utils.findRequiredViewAsType(source, R.id.tv_yh_num, "field 'tvYhNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // tv_commit has no field in the activity. It is looked up only to attach the commit click.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSubActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObj = null;
    target.tvTime = null;
    target.tvObservation = null;
    target.tvTelescope = null;
    target.tvYes = null;
    target.tvNo = null;
    target.rg = null;
    target.tvYhNumber = null;
    target.tvMoney = null;
    target.tvPayTime = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    tvObjView.setOnClickListener(null);
    tvObjView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // The base class is cleared last, after this subclass's fields.
    super.unbind();
  }
}
