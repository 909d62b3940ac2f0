/*
 * Binds a post row: avatar, nickname, time and text, then up to three image slots, then a like
 * label. Taps on the label go to a PublishLikeListener that the caller sets. The adapter itself
 * never changes liked or like_total, so any update and redraw after a tap must come from outside.
 */
package com.ap.astronomy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.FoundEntity;

/**
 * 发现: a post with avatar, nickname, time, text, its first images and a like toggle.
 */
public class FoundAdapter extends BaseRecyclerAdapter<FoundEntity> {
    /**
     * These are the image slots in the row, so a post with more images shows only its first three.
     */
    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3};
    private PublishLikeListener publishLikeListener;

    public FoundAdapter(Context context) {
        super(context, R.layout.item_found);
    }

    public void setPublishLikeListener(PublishLikeListener publishLikeListener) {
        this.publishLikeListener = publishLikeListener;
    }

    @Override
    protected void bind(final Holder holder, FoundEntity item, int position) {
        GlideUtils.getInstance().loadImage(context, holder.get(R.id.image_avatar), item.headimg, R.drawable.ic_image_default);
        ((TextView) holder.get(R.id.tv_nickname)).setText(item.nickname);
        ((TextView) holder.get(R.id.tv_time)).setText(item.time);
        ((TextView) holder.get(R.id.tv_content)).setText(item.content);
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = holder.get(IMAGES[i]);
            // A null image list, or one shorter than the slot index, hides that slot. For example,
            // two images show image1 and image2 and hide image3.
            if (item.images != null && i < item.images.size()) {
                image.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(context, image, item.images.get(i), R.drawable.ic_image_default);
            } else {
                image.setVisibility(View.GONE);
            }
        }
        TextView tvLike = holder.get(R.id.tv_like);
        // Only liked == 1 counts as liked: it selects the label and prefixes 已赞. Any other value
        // shows 赞.
        tvLike.setSelected(item.liked == 1);
        tvLike.setText((item.liked == 1 ? "已赞 " : "赞 ") + item.like_total);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it reflects where the row sits
                // now. Without a listener the tap is ignored.
                if (publishLikeListener != null) publishLikeListener.like(holder.getAdapterPosition());
            }
        });
    }

    public interface PublishLikeListener {
        void like(int position);
    }
}
