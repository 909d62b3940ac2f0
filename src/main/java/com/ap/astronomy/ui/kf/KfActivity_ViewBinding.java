/*
 * Connects KfActivity's fields and its save handler to the views of its layout, and releases them
 * again. The constructor looks up each required view by id, stores it in the activity and routes
 * taps on the save label to save(). unbind reverses all of this and may be called only once.
 */
package com.ap.astronomy.ui.kf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;

public class KfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KfActivity target;

  private View tvSaveView;

  public KfActivity_ViewBinding(KfActivity target) {
    // The window's decor view is the root for every lookup, so any view in the activity's
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public KfActivity_ViewBinding(final KfActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageQR = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQR'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores a further tap until the previous one has been handled, so a
    // quick double tap does not run save() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    KfActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQR = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
