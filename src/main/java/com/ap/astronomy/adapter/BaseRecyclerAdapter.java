package com.ap.astronomy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list adapter: holds the rows, inflates the layout given by getItemViewType (the item
 * layout by default) and reports row taps to the OnItemClickListener. Subclasses only bind a row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.Holder> {
    protected final Context context;
    /**
     * getData hands out this live list; changes made through it show only after a notify call.
     */
    protected final List<T> data = new ArrayList<>();
    private final int layoutRes;
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /** Binds one row (after the row click is set, so a row may set its own). */
    protected abstract void bind(Holder holder, T item, int position);

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void replaceAll(List<T> list) {
        data.clear();
        // A null list clears the rows.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Puts a received page in (loadType 3 appends it, 1 refresh and 2 first load replace the rows) and ends the
     * list's load; returns the page's size, by which the next page's offset grows.
     */
    public int showPage(List<T> page, int loadType, CommRecyclerView list) {
        int size = page == null ? 0 : page.size();
        // An empty appended page only ends the load-more state and keeps the rows; returning 0
        // leaves the next offset unchanged.
        if (loadType == 3 && size == 0) {
            list.loadMoreComplete();
            return 0;
        }
        if (loadType == 3) {
            addAll(page);
        } else {
            replaceAll(page);
        }
        // Called after the rows change, so the list sees the new contents.
        list.loadSuccess(page, loadType);
        return size;
    }

    public void addAll(List<T> list) {
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first row equal to the item.
        data.remove(item);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The view type is the layout to inflate. */
    @Override
    public int getItemViewType(int position) {
        // Every row shares one type, and RecyclerView passes it back to onCreateViewHolder as the
        // layout id to inflate.
        return layoutRes;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The position is read at tap time because rows may have moved since binding; a removed
        // row reports -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // Runs after the row click is set, so a subclass may replace it.
        bind(holder, data.get(position), position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            // A missing id is cached as null and looked up again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
