/*
 * Connects the fragment's radio group field and sends top-bar clicks to tolBar through a
 * debouncing listener; unbind undoes both and may run only once.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View topBarView;

  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_subject, "field 'rg'", RadioGroup.class);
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
    SubjectFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    topBarView.setOnClickListener(null);
    topBarView = null;
  }
}
