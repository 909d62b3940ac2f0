/*
 * Shows picked media as thumbnails, with an add cell in the last position while fewer than nine
 * items are picked. A tap on the add cell calls the OnAddMediaListener passed to the constructor.
 * A tap on a thumbnail goes to the optional OnItemClickListener with its position and view.
 * setData keeps the given list itself, so later edits to that list need a notify call before they
 * show.
 */
package com.ap.astronomy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.GlideUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布: thumbnails of the picked media followed by an "add" cell (up to 9 items).
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    /**
     * Once this many items are picked, the add cell is no longer counted.
     */
    private static final int MAX = 9;
    private final OnAddMediaListener onAddMediaListener;
    private OnItemClickListener onItemClickListener;
    private List<MediaEntity> data = new ArrayList<>();

    public MediaAdapter(OnAddMediaListener onAddMediaListener) {
        this.onAddMediaListener = onAddMediaListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MediaEntity> getData() {
        return data;
    }

    public void setData(List<MediaEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 items give 4 positions with the add cell at 3, while 9 items give 9
        // positions and no add cell.
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Position data.size() exists only while the add cell is counted, which means fewer than
        // MAX items.
        final boolean add = position == data.size();
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.image.setVisibility(add ? View.GONE : View.VISIBLE);
        // Only thumbnail cells load an image, taken from the media's final path.
        if (!add)
            GlideUtils.getInstance().loadImage(holder.itemView.getContext(), holder.image, data.get(position).getFinalPath(), R.drawable.ic_image_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add) {
                    // onAddMediaListener is called without a null check, so the constructor
                    // argument must not be null.
                    onAddMediaListener.onAddMedia();
                } else if (onItemClickListener != null) {
                    // The position is read when the tap happens, so it stays right after rows have
                    // been added or removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View tvAdd;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_media);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
