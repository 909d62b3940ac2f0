/*
 * Connects PublishDetailActivity's seven ButterKnife fields to views in its layout and routes
 * clicks on the like view to like(). Each lookup is required, so a layout without one of these ids
 * fails while binding, with the description string naming the field. unbind nulls every field,
 * removes the listener, and then calls the base unbind. A second call to unbind throws.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

/**
 * Binds the post views of PublishDetailActivity and wires the like toggle to like().
 */
public class PublishDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishDetailActivity target;

  /**
   * Kept so unbind can detach the like listener.
   */
  private View tvLikeView;

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // With only the activity given, the search root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    // One lookup serves both the tvLike field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'like'");
    // castView checks that the view found is a TextView and fails with the field name if it is
    // not.
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llImages = null;
    target.tvLike = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;

    super.unbind();
  }
}
