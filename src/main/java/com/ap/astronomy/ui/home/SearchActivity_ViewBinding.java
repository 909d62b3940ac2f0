/*
 * Binds SearchActivity's four result lists, their four section titles and the search box by view
 * id, and routes tv_back clicks to back() through a debouncing listener that ignores rapid repeat
 * clicks. Each required lookup fails at bind time if the layout lacks the id, so the layout must
 * contain every view listed here. The one-argument constructor searches from the window's decor
 * view. unbind nulls each bound field and detaches the click listener. target serves as the bound
 * flag, so a second unbind throws.
 */
package com.ap.astronomy.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View view7f090292;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field names in the failure messages match the activity's fields, so an error about a
    // missing view points to the field that needed it.
    target.recyclerViewAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerViewAster'", CommRecyclerView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
    target.recyclerViewSubject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recyclerViewSubject'", CommRecyclerView.class);
    target.recyclerViewSubject2 = Utils.findRequiredViewAsType(source, R.id.recycle_subject2, "field 'recyclerViewSubject2'", CommRecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
    target.tvAsterTitle = Utils.findRequiredViewAsType(source, R.id.tv_aster_title, "field 'tvAsterTitle'", TextView.class);
    target.tvObservatoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_observatory, "field 'tvObservatoryTitle'", TextView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvSubjectTitle'", TextView.class);
    target.tvSubjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_subject2, "field 'tvSubjectTitle2'", TextView.class);
    view7f090292 = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view7f090292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAster = null;
    target.recyclerViewObservatory = null;
    target.recyclerViewSubject = null;
    target.recyclerViewSubject2 = null;
    target.ed = null;
    target.tvAsterTitle = null;
    target.tvObservatoryTitle = null;
    target.tvSubjectTitle = null;
    target.tvSubjectTitle2 = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // activity through target.
    view7f090292.setOnClickListener(null);
    view7f090292 = null;

    super.unbind();
  }
}
