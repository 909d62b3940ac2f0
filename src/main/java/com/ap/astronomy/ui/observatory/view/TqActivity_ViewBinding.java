/*
 * Looks up TqActivity's title TextView and weather LinearLayout by id in the source view, stores
 * them in the activity's fields, and clears them again in unbind. findRequiredViewAsType fails
 * when a view is missing or has another type, and names the field in its message.
 */
package com.ap.astronomy.ui.observatory.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title and the weather rows container of TqActivity.
 */
public class TqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TqActivity target;

  public TqActivity_ViewBinding(TqActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TqActivity_ViewBinding(TqActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TqActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llWeather = null;

    super.unbind();
  }
}
