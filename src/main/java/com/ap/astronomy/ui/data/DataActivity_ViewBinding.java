/*
 * Binds DataActivity's title and grid fields to its layout, and unbind clears them. This screen
 * has no click bindings, so there is no listener to detach.
 */
package com.ap.astronomy.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the title and the image grid of DataActivity.
 */
public class DataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataActivity target;

  public DataActivity_ViewBinding(DataActivity target) {
    // The decor view is used as the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public DataActivity_ViewBinding(DataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    // A second unbind throws, because target was already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    super.unbind();
  }
}
