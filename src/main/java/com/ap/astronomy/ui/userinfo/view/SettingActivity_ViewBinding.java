/*
 * Wires SettingActivity to its layout: the constructor assigns four display views to the
 * activity's fields and attaches debounced click listeners to seven views. Each listener forwards
 * to one activity method, such as changeAvatar() or logOut(). Every clickable view is also kept in
 * a field of this class, so unbind() can detach its listener. unbind() may run once; a second call
 * throws because target is already null.
 */
package com.ap.astronomy.ui.userinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind(), which makes its null check the guard against a repeated unbind.
   */
  private SettingActivity target;

  /**
   * Seven view fields follow, one per click handler, in the order the constructor binds them:
   * avatar, name, password, clear cache, version, about and log out.
   */
  private View view7f080246;

  private View view7f08017d;

  private View view7f08017e;

  private View view7f08017a;

  private View view7f080259;

  private View view7f080127;

  private View view7f0800d7;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of a different class fails the lookup at once, with the quoted text
    // naming the field or method in the error.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view7f080246 = Utils.findRequiredView(source, R.id.ll_avatar, "method 'changeAvatar'");
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a double tap
    // does not open two dialogs or screens.
    view7f080246.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view7f08017d = Utils.findRequiredView(source, R.id.ll_name, "method 'changeName'");
    view7f08017d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName();
      }
    });
    view7f08017e = Utils.findRequiredView(source, R.id.ll_psd, "method 'changePsd'");
    view7f08017e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsd();
      }
    });
    view7f08017a = Utils.findRequiredView(source, R.id.ll_clear, "method 'clearCache'");
    view7f08017a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view7f080259 = Utils.findRequiredView(source, R.id.ll_version, "method 'version'");
    view7f080259.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.version();
      }
    });
    view7f080127 = Utils.findRequiredView(source, R.id.ll_about, "method 'about'");
    view7f080127.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    view7f0800d7 = Utils.findRequiredView(source, R.id.tv_out, "method 'logOut'");
    view7f0800d7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvName = null;
    target.tvCache = null;
    target.tvVersion = null;

    // Listeners are removed because each captures the activity; left in place they would keep it
    // reachable from the views.
    view7f080246.setOnClickListener(null);
    view7f080246 = null;
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f080259.setOnClickListener(null);
    view7f080259 = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;

    // The base binding is released last, after this class has cleared its own references.
    super.unbind();
  }
}
