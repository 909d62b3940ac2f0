/*
 * Attaches ChangeNameActivity to its views: the constructor finds the name field and routes
 * debounced clicks on the save view to save(). unbind() clears both, and throws if it is called a
 * second time.
 */
package com.ap.astronomy.ui.userinfo.view;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class ChangeNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeNameActivity target;

  private View view7f090230;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // Kept in a field only so unbind() can detach its listener. The listener captures the
    // activity, so leaving it set would keep the activity reachable from the view.
    view7f090230 = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view7f090230.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;

    view7f090230.setOnClickListener(null);
    view7f090230 = null;

    super.unbind();
  }
}
