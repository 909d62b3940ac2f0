package com.ap.astronomy.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;

/**
 * Binds the user views of MeFragment and wires the five entries to their methods.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View tvOrderView;

  private View tvBindPhoneView;

  private View tvKfView;

  private View tvCooperationView;

  private View tvSettingView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'order'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'bindPhone'");
    tvBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'kf'");
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'cooperation'");
    tvCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvName = null;
    target.tvPhone = null;

    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvBindPhoneView.setOnClickListener(null);
    tvBindPhoneView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvCooperationView.setOnClickListener(null);
    tvCooperationView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
