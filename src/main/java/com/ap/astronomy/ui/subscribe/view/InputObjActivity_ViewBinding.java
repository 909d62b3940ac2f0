/*
 * Binds InputObjActivity's six number fields, its search box and its search icon, and routes
 * tv_back to back and tv_confirm to confirm. The constructor performs the lookups, and unbind
 * nulls those fields and detaches both click listeners before the base class clears its own
 * bindings.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.ClearEditText;

public class InputObjActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputObjActivity target;

  /**
   * Kept only so that unbind can remove the two click listeners.
   */
  private View backView;
  private View confirmView;

  public InputObjActivity_ViewBinding(InputObjActivity target) {
    // Lookups start from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InputObjActivity_ViewBinding(final InputObjActivity target, View source) {
    super(target,source);
    this.target = target;

    View view;
    // Each lookup fails with its field description if the id is missing or the view has a
    // different type.
    target.edH = Utils.findRequiredViewAsType(source, R.id.ed_h, "field 'edH'", EditText.class);
    target.edM = Utils.findRequiredViewAsType(source, R.id.ed_m, "field 'edM'", EditText.class);
    target.edS = Utils.findRequiredViewAsType(source, R.id.ed_s, "field 'edS'", EditText.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed3'", EditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // No listener is attached to ivObjSearch here. The activity sets its own in initViews, so
    // unbind leaves that listener in place.
    target.ivObjSearch = Utils.findRequiredViewAsType(source, R.id.iv_obj_search, "field 'ivObjSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    // Debounced clicks ignore quick repeats, so a fast double tap on back finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    InputObjActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edH = null;
    target.edM = null;
    target.edS = null;
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.etSearch = null;
    target.ivObjSearch = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base class's bindings are cleared after this subclass's own fields.
    super.unbind();
  }
}
