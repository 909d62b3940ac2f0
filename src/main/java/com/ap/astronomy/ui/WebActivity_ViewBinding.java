/*
 * Binds WebActivity's title bar, title text and WebView by id when it is constructed, and clears
 * them in unbind. The base binding handles the inherited views. The one-argument constructor
 * searches the window's decor view.
 */
package com.ap.astronomy.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title bar, its title and the WebView of WebActivity (and of its subclasses).
 */
public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the layout lacks that id, so the layout must contain all three
    // views.
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvTitle = null;
    target.webView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
