/*
 * Finds ChooseTelescopeActivity's title TextView and telescope ListView by id in the source view,
 * assigns them to the activity's fields, and nulls them on unbind. Each lookup checks the view's
 * type and reports the field name when it fails.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title and the telescope list of ChooseTelescopeActivity.
 */
public class ChooseTelescopeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseTelescopeActivity target;

  public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTelescopeActivity_ViewBinding(ChooseTelescopeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_telescope, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseTelescopeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;

    super.unbind();
  }
}
