/*
 * Connects an AsterActivity to its layout. The list, search box, title row and include_tv are
 * looked up by id into the activity's fields. The top bar, the default-sort row and the all-types
 * row get debounced listeners that call tolBar, defaultSort and allAster. The three clicked views
 * are kept so unbind can detach them, every lookup must find its id, and unbind runs only once.
 */
package com.ap.astronomy.ui.aster.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class AsterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AsterActivity target;

  private View topBarView;
  private View llDefaultView;
  private View llAllView;

  public AsterActivity_ViewBinding(AsterActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AsterActivity_ViewBinding(final AsterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);
    // llTitle is the anchor under which the sort and type popups are shown.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.include_tv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'include_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    // Debouncing drops a repeat click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'defaultSort'");
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'allAster'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAster();
      }
    });
  }

  @Override
  public void unbind() {
    AsterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.llTitle = null;
    target.include_tv = null;

    topBarView.setOnClickListener(null);
    topBarView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
