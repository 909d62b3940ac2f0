/*
 * Inflates its own layout and fills a RecyclerView from the host's data. Every row like, send or
 * all-comments click is forwarded to an optional CommentViewListener, and nothing happens if none
 * is set. The host calls setData and setTotal after loading comments. After a like request it
 * calls notifyAdapterItem to update the one row locally instead of reloading.
 */
package com.ap.astronomy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.listener.CommentViewListener;

import java.util.List;

/**
 * Comment block of a detail screen: the total, the first comments (each with a like toggle), a
 * "write a comment" entry and an "all comments" entry.
 */
public class CommentView extends LinearLayout {
    /** How many comments the block shows. */
    private static final int SHOW = 3;
    private final TextView tvTotal;
    private final BaseRecyclerAdapter<CommentViewEntity> adapter;
    /**
     * May be null; each click handler checks it before calling.
     */
    private CommentViewListener commentViewListener;
    /** The commented object and its type (1 observatory, 3 celestial body). */
    private int objectId;
    private int type;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the layout's children direct children of this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        tvTotal = findViewById(R.id.tv_comment_total);
        adapter = new BaseRecyclerAdapter<CommentViewEntity>(context, R.layout.item_comment) {
            @Override
            protected void bind(final Holder holder, final CommentViewEntity item, int position) {
                GlideUtils.getInstance().loadImageRound(context, holder.get(R.id.image_avatar), item.headimg, R.drawable.ic_image_default);
                ((TextView) holder.get(R.id.tv_nickname)).setText(item.nickname);
                ((TextView) holder.get(R.id.tv_time)).setText(item.time);
                ((TextView) holder.get(R.id.tv_content)).setText(item.content);
                TextView tvLike = holder.get(R.id.tv_like);
                // liked == 1 means liked. The selected state lets the row's drawable or colour
                // selectors show it.
                tvLike.setSelected(item.liked == 1);
                // The label and the current like_total are joined into one text, for example the
                // liked label followed by 12.
                tvLike.setText((item.liked == 1 ? "已赞 " : "赞 ") + item.like_total);
                tvLike.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, not the bind-time position, so
                        // it stays correct after rows move.
                        if (commentViewListener != null) commentViewListener.like(item, holder.getAdapterPosition());
                    }
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycle_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Lets the list scroll together with the surrounding screen instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_send_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentViewListener != null) commentViewListener.sendComment();
            }
        });
        findViewById(R.id.tv_all_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentViewListener != null) commentViewListener.allComment();
            }
        });
    }

    /**
     * Stores the commented object's id and type.
     */
    public void setObjectId(int objectId, int type) {
        this.objectId = objectId;
        this.type = type;
    }

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.commentViewListener = commentViewListener;
    }

    public void setData(List<CommentViewEntity> data) {
        // Caps the rows at SHOW: a list of 5 shows its first 3 through a subList view of the
        // caller's list. Null or short lists are passed unchanged.
        adapter.replaceAll(data == null || data.size() <= SHOW ? data : data.subList(0, SHOW));
    }

    public void setTotal(int total) {
        // Replaces the heading text with the given total in brackets.
        tvTotal.setText("评论(" + total + ")");
    }

    /** Marks a row liked (1) or not and moves its count by one. */
    public void notifyAdapterItem(int position, int liked) {
        // position must be a valid adapter row, the one passed to the listener's like call.
        CommentViewEntity entity = adapter.getItem(position);
        // Moves the count by one in the direction of the new state: 4 likes and then an unlike
        // gives 3.
        entity.like_total += liked == 1 ? 1 : -1;
        entity.liked = liked;
        // Rebinds just this row, so its label and selected state refresh.
        adapter.notifyItemChanged(position);
    }
}
