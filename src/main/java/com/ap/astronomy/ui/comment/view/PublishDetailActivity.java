/*
 * Shows one feed post, whose id comes from the "foundId" extra, and lets the user toggle its like.
 * initData requests the post, and setData fills the views and keeps the post in entity. like()
 * reads entity to send the opposite state, and setLike redraws from the state the server returns.
 * Until a post has loaded, entity is null and a tap on the like view does nothing.
 */
package com.ap.astronomy.ui.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态详情 of the feed post "foundId": author, text, images (a tap shows the big image) and a like
 * toggle.
 */
public class PublishDetailActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.tv_like)
    TextView tvLike;

    /**
     * Read as a Serializable Integer, so it is null when the extra is missing, and null is then
     * put in the request map.
     */
    private Integer foundId;
    /** The shown post; null until loaded. */
    private FoundEntity entity;

    @Override
    protected int createLayout() {
        return R.layout.activity_publish_detail;
    }

    @Override
    public void initViews() {
        tvTitle.setText("详情");
        foundId = (Integer) getIntent().getSerializableExtra("foundId");
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("found_id", foundId);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getFoundDetail(createAesBody(map)), new BaseSubscriber<HttpResult<FoundEntity>>() {
            @Override
            protected void onSuccess(HttpResult<FoundEntity> result, int code) {
                // With no data the views stay empty and entity stays null, which keeps like() from
                // running.
                if (result.data != null) {
                    setData(result.data);
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    private void setData(FoundEntity found) {
        // entity is set before setLike, which reads it.
        entity = found;
        GlideUtils.getInstance().loadImageRound(this, imageAvatar, found.headimg, R.drawable.avatar_normal);
        tvNickname.setText(found.nickname);
        tvTime.setText(found.time);
        tvContent.setText(found.content);
        setLike();
        // Old image views are removed first, so calling setData again replaces the row instead of
        // adding to it.
        llImages.removeAllViews();
        if (found.images != null) {
            for (final String url : found.images) {
                // Inflated with llImages as the parent but not attached, so the item's layout
                // params suit the LinearLayout before addView.
                ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.item_publish_image, llImages, false);
                GlideUtils.getInstance().loadImage(this, image, url, R.drawable.ic_image_default);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own url, so a tap opens the image that was
                        // tapped; true is the same flag DataActivity passes.
                        WatchImageActivity.start(PublishDetailActivity.this, url, true);
                    }
                });
                llImages.addView(image);
            }
        }
    }

    private void setLike() {
        // liked == 1 selects the view and writes "已赞", for example liked 1 with like_total 5 shows
        // "已赞 5"; any other value writes "赞".
        tvLike.setSelected(entity.liked == 1);
        tvLike.setText((entity.liked == 1 ? "已赞 " : "赞 ") + entity.like_total);
    }

    @OnClick(R.id.tv_like)
    public void like() {
        if (entity == null || !isLogin())
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("found_id", foundId);
        // The request asks for the opposite of the current state: liked 1 sends 0, anything else
        // sends 1.
        map.put("liked", entity.liked == 1 ? 0 : 1);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).likeFound(createAesBody(map)), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // The shown state is taken from the answer, not flipped locally, so the screen
                // matches what the server recorded.
                entity.liked = result.data.liked;
                entity.like_total = result.data.like_total;
                setLike();
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }
}
