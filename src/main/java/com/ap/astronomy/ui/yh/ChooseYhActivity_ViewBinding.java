/*
 * Fills ChooseYhActivity's title and list fields from its view tree on top of the base class's
 * bindings, and clears them again on unbind. Binding runs after super, and unbind clears this
 * class's fields before the base class's.
 */
package com.ap.astronomy.ui.yh;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title and the coupon list of ChooseYhActivity.
 */
public class ChooseYhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseYhActivity target;

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target) {
    // With no source view given, it binds against the window's decor view, which holds the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_yh, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseYhActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;

    super.unbind();
  }
}
