/*
 * Assigns InForDetailActivity's five views (bar title, title, time, image and the WebView body)
 * from the source view by id, checking each for its declared type, and nulls all of them on
 * unbind. The single-argument constructor takes the window's decor view, so it must run after the
 * layout is set.
 */
package com.ap.astronomy.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title bar text, title, time, image and HTML body of InForDetailActivity.
 */
public class InForDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InForDetailActivity target;

  public InForDetailActivity_ViewBinding(InForDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InForDetailActivity_ViewBinding(InForDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvBarTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The layout's tv_content must really be a WebView, or this lookup fails with the field name
    // in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    InForDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.image = null;
    target.tvContent = null;

    super.unbind();
  }
}
