/*
 * Attaches ObservatoryDetailActivity's nine view fields to the layout by id and routes clicks from
 * five views (image, tv_right, tv_share, image_tq, tv_sub) to imageBig, tvRight, share, tq and
 * sub. Views used only for clicks get no activity field, but they are kept here so unbind can
 * detach their listeners. unbind clears every field, removes all five listeners and then hands
 * over to the base binding. Calling unbind again throws.
 */
package com.ap.astronomy.ui.observatory.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity_ViewBinding;
import com.ap.astronomy.base.widget.RoundImageView;
import com.ap.astronomy.widgets.CommentView;

public class ObservatoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryDetailActivity target;

  private View imageView;

  private View tvRightView;

  private View tvShareView;

  private View imageTqView;

  private View tvSubView;

  public ObservatoryDetailActivity_ViewBinding(ObservatoryDetailActivity target) {
    // All lookups use the window's decor view as root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryDetailActivity_ViewBinding(final ObservatoryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The picture is both a field and a click source. It is looked up once, cast to RoundImageView
    // for the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageBig'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundImageView.class);
    imageView = view;
    // The debouncing listener ignores a further tap until the previous one has been handled, so a
    // double tap does not open the image viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another class, so a mismatched layout fails as soon as the page binds.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.CommentView_observatory, "field 'commentView'", CommentView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.sc_box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    // share, tq and sub have no fields; only the listener and the kept view reference tie them to
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_tq, "method 'tq'");
    imageTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tq();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    ObservatoryDetailActivity target = this.target;
    // A second unbind is refused here so that cleared fields and listeners are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, checks in the activity such as those in getDetailSuccess see
    // that the views are gone when a response arrives late.
    target.image = null;
    target.image1 = null;
    target.image2 = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIntroduce = null;
    target.commentView = null;
    target.box = null;
    target.tvRight = null;

    // Removing the listeners means the views no longer reference the activity through them.
    imageView.setOnClickListener(null);
    imageView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    imageTqView.setOnClickListener(null);
    imageTqView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    // The base binding is released last, after this binding's own references are cleared.
    super.unbind();
  }
}
