/*
 * Connects FoundFragment to its layout: it fills the recycler field and routes clicks on the top
 * bar and the floating button to tolBar and sendFound through debouncing listeners. unbind
 * reverses this by clearing the field and both listeners.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.recycler.CommRecyclerView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Kept so unbind can remove the click listener from this view; the other view field serves the
   * floating button the same way.
   */
  private View view2131296876;

  private View view2131296449;

  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_found, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'sendFound'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFound();
      }
    });
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
