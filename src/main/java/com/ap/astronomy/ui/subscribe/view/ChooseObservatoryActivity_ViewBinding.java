/*
 * Finds ChooseObservatoryActivity's title TextView and observatory CommRecyclerView by id in the
 * source view, assigns them to the activity, and nulls them on unbind. Each lookup fails when the
 * view is missing or has another type.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

/**
 * Binds the title and the observatory list of ChooseObservatoryActivity.
 */
public class ChooseObservatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseObservatoryActivity target;

  public ChooseObservatoryActivity_ViewBinding(ChooseObservatoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseObservatoryActivity_ViewBinding(ChooseObservatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseObservatoryActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    super.unbind();
  }
}
