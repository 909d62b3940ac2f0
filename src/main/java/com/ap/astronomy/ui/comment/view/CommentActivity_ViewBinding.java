/*
 * Connects CommentActivity's ButterKnife fields and its click handler to views in the inflated
 * layout, and undoes this in unbind. The activity constructor uses the window's decor view as the
 * root to search. unbind clears the fields and the listener, then lets the base class clear its
 * own.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.recycler.CommRecyclerView;

/**
 * Binds the title and the comment list of CommentActivity and wires the "write a comment" entry to
 * comment().
 */
public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvCommentView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    tvCommentView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a fast double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;

    super.unbind();
  }
}
