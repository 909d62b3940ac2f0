/*
 * Butter Knife binding for the subscription screen: it looks up six views into the activity's
 * fields and connects six clickable views to its handler methods. Each click goes through a
 * debouncing listener. unbind clears the fields and listeners once, and a second call throws.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class PersonalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalSubActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view7f09014c;

  private View view7f090156;

  private View view7f09014a;

  private View view7f090158;

  private View view7f0902fa;

  private View view7f0900f8;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public PersonalSubActivity_ViewBinding(PersonalSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSubActivity_ViewBinding(final PersonalSubActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that message.
    target.tvObj = Utils.findRequiredViewAsType(source, R.id.tv_obj, "field 'tvObj'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view7f09014c = Utils.findRequiredView(source, R.id.ll_observatory, "method 'observatory'");
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled, so a double tap calls observatory() once.
    view7f09014c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.observatory();
      }
    });
    view7f090156 = Utils.findRequiredView(source, R.id.ll_telescope, "method 'telescope'");
    view7f090156.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telescope();
      }
    });
    view7f09014a = Utils.findRequiredView(source, R.id.ll_obj, "method 'obj'");
    view7f09014a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obj();
      }
    });
    view7f090158 = Utils.findRequiredView(source, R.id.ll_time, "method 'time'");
    view7f090158.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view7f0902fa = Utils.findRequiredView(source, R.id.tv_sub, "method 'subNow'");
    view7f0902fa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subNow();
      }
    });
    view7f0900f8 = Utils.findRequiredView(source, R.id.img_right, "method 'imageRight'");
    view7f0900f8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageRight();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSubActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObj = null;
    target.tvTime = null;
    target.tvTelescope = null;
    target.tvName = null;
    target.llMoney = null;
    target.tvMoney = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
