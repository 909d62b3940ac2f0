/*
 * Binds SearchActivity1's search list and search box by view id, and routes clicks on tv_back to
 * back() through a debouncing listener that ignores rapid repeat clicks. The one-argument
 * constructor uses the window's decor view as the root to search. unbind clears the bound fields
 * and the click listener; a second call throws because target is already null by then.
 */
package com.ap.astronomy.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;

public class SearchActivity1_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity1 target;

  private View view7f090292;

  public SearchActivity1_ViewBinding(SearchActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity1_ViewBinding(final SearchActivity1 target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recyclerView'", CommRecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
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
    SearchActivity1 target = this.target;
    // target doubles as the bound flag, and it is nulled before the fields are cleared, so any
    // later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ed = null;

    view7f090292.setOnClickListener(null);
    view7f090292 = null;

    super.unbind();
  }
}
