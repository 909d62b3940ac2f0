/*
 * Lists the comments on one object, chosen by the "id" and "type" intent extras, and lets the user
 * like a comment or post a new one. initViews builds the row adapter and asks for the first page.
 * getData fetches the page starting at offset and moves offset forward by what showPage reports,
 * and both RefreshListener callbacks go through it. A like writes the server's answer back into
 * its row, and posting a comment through EditPop's sure callback reloads from the start. like and
 * comment return early unless isLogin() is true.
 */
package com.ap.astronomy.ui.comment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.EditPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论 of the object "id" of "type" (1 observatory, 3 celestial body): paged, like/unlike,
 * writing a comment.
 */
public class CommentActivity extends BaseActivity implements RefreshListener, EditPop.EditListener {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.recycle_comment)
    CommRecyclerView recyclerView;

    private BaseRecyclerAdapter<CommentViewEntity> adapter;
    private EditPop editPop;
    /**
     * Stays -1 when the intent has no extras or no "id" key; that value is then sent as object_id.
     */
    private int objectId = -1;
    /**
     * getInt without a default gives 0 when "type" is absent, and 0 is what the server then
     * receives.
     */
    private int objectType;
    /** Comments already loaded: the start of the next page. */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initViews() {
        tvTitle.setText("全部评论");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            objectId = bundle.getInt("id", -1);
            objectType = bundle.getInt("type");
        }
        // The rows of the detail screens' CommentView (item_comment).
        adapter = new BaseRecyclerAdapter<CommentViewEntity>(this, R.layout.item_comment) {
            @Override
            protected void bind(final Holder holder, CommentViewEntity item, int position) {
                GlideUtils.getInstance().loadImageRound(context, holder.get(R.id.image_avatar), item.headimg, R.drawable.ic_image_default);
                ((TextView) holder.get(R.id.tv_nickname)).setText(item.nickname);
                ((TextView) holder.get(R.id.tv_time)).setText(item.time);
                ((TextView) holder.get(R.id.tv_content)).setText(item.content);
                TextView tvLike = holder.get(R.id.tv_like);
                // A row is drawn as liked only for liked == 1, so any other value reads as not
                // liked; for example liked 1 with like_total 12 shows "已赞 12".
                tvLike.setSelected(item.liked == 1);
                tvLike.setText((item.liked == 1 ? "已赞 " : "赞 ") + item.like_total);
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not the one passed to bind,
                        // because rows can shift after binding; it is -1 for a row no longer in
                        // the adapter, and like() rejects that.
                        like(holder.getAdapterPosition());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        recyclerView.loadStart();
        // The first load uses type 2, which resets offset to 0 the same way a refresh does.
        getData(2);
    }

    /**
     * loadType: 1 refresh, 2 first load (both from the start), 3 load more.
     */
    private void getData(final int loadType) {
        // Types 1 and 2 start again from the first comment; only load-more (3) keeps the running
        // offset.
        if (loadType != 3) {
            offset = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("type", objectType);
        map.put("object_id", objectId);
        map.put("offset", offset);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getComment(createAesBody(map)), new BaseSubscriber<HttpResult<ComCommentEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ComCommentEntity> result, int code) {
                // A missing data object is passed on as a null list rather than skipped, so
                // showPage still gets to end the loading state.
                List<CommentViewEntity> list = result.data == null ? null : result.data.list;
                // If a first load returns 10 rows and showPage reports 10, offset becomes 10 and
                // the next load-more asks from comment 10.
                offset += adapter.showPage(list, loadType, recyclerView);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
                // Ends the refresh indicator and the load-more state.
                recyclerView.loadSuccess();
            }
        });
    }

    /**
     * Toggles the like of one row; the answer carries the new state and count.
     */
    private void like(final int position) {
        // A negative position comes from getAdapterPosition when the row has left the adapter.
        if (!isLogin() || position < 0)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("comment_id", adapter.getItem(position).id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).likeComment(createAesBody(map)), new BaseSubscriber<HttpResult<CommentLikeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<CommentLikeEntity> result, int code) {
                // The row is looked up again by the position captured at click time, and it is
                // changed in place so the redraw shows the server's new state and count.
                CommentViewEntity item = adapter.getItem(position);
                item.liked = result.data.liked;
                item.like_total = result.data.like_total;
                adapter.notifyItemChanged(position);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    @OnClick(R.id.tv_comment)
    public void comment() {
        if (!isLogin())
            return;
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        // The popup is created once and reused, so its text is cleared before every show to drop
        // an earlier draft.
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void sure(String content, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("type", objectType);
        map.put("object_id", objectId);
        map.put("content", content);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).comment(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult result, int code) {
                showToast(getString(R.string.comment_success));
                getData(1);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMore() {
        getData(3);
    }
}
