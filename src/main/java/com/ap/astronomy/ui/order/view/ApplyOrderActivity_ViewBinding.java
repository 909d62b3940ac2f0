/*
 * Connects ApplyOrderActivity to its layout with ButterKnife. The constructor looks up ed_reason
 * into edReason and gives tv_commit a debouncing click listener that calls commit. unbind undoes
 * both and then hands off to the base binding.
 */
package com.ap.astronomy.ui.order.view;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ApplyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyOrderActivity target;

  /**
   * The commit view is kept here so that unbind can remove its listener.
   */
  private View view7f0902a1;

  public ApplyOrderActivity_ViewBinding(ApplyOrderActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOrderActivity_ViewBinding(final ApplyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOrderActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edReason = null;

    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;

    super.unbind();
  }
}
