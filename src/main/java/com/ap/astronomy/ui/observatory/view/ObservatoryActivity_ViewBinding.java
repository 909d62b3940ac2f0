/*
 * Wires ObservatoryActivity's list and search-box fields to the layout and routes taps on the top
 * bar to tolBar(). unbind clears both fields, detaches the listener and then lets the base binding
 * release its own references. Calling unbind a second time throws.
 */
package com.ap.astronomy.ui.observatory.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class ObservatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryActivity target;

  private View topBarView;

  public ObservatoryActivity_ViewBinding(ObservatoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryActivity_ViewBinding(final ObservatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the layout lacks the id or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);
    View view;
    // The top bar is bound only for its click, so no activity field receives it. The view is kept
    // here so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
  }

  @Override
  public void unbind() {
    ObservatoryActivity target = this.target;
    // A second unbind is refused here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;

    topBarView.setOnClickListener(null);
    topBarView = null;

    super.unbind();
  }
}
