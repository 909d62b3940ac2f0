/*
 * Connects MainActivity's fragment container, tab group and subject tab to views in its layout,
 * and makes a click on the subject tab call sub(). The subject tab is looked up once and used both
 * as the rbSubject field and as the click target. unbind clears all three fields and removes the
 * listener, and a second unbind throws.
 */
package com.ap.astronomy.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the fragment container and the tab group, and wires the subject tab click to sub().
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Kept so unbind can remove the sub() listener.
   */
  private View rbSubjectView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity, the decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'rg'", RadioGroup.class);
    // One lookup serves both the rbSubject field and the sub() click.
    view = Utils.findRequiredView(source, R.id.rb_subject, "field 'rbSubject' and method 'sub'");
    // castView fails with the field name if the rb_subject view is not a RadioButton.
    target.rbSubject = Utils.castView(view, R.id.rb_subject, "field 'rbSubject'", RadioButton.class);
    rbSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a fast repeat tap, so sub() runs once per tap.
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.rg = null;
    target.rbSubject = null;

    // The listener is removed before the reference is dropped, so the tab no longer holds the
    // activity.
    rbSubjectView.setOnClickListener(null);
    rbSubjectView = null;

    super.unbind();
  }
}
