/*
 * Holds a copy of a ranking's items and turns them into RecyclerView rows. The RecyclerView asks
 * onCreateViewHolder for holders, which come from the subclass's createViewHolder except for view
 * type 3, which is built here as a centred text row. onBindViewHolder then hands each holder its
 * item and position from the list that setData filled. The notifyPositionOnBind flag, set through
 * setNotifyPositionOnBind, adds a second call to the holder after each bind.
 */
package com.ss.android.ugc.aweme.hotsearch.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.hotsearch.viewholder.BaseHotSearchViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ranking list. A subclass makes its rows' holders; view type 3 is the list's end
 * row ("That's the whole ranking").
 */
public abstract class BaseHotSearchAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    /**
     * The adapter's own list: setData copies into it, so later changes to the caller's list do not
     * reach the rows.
     */
    protected final List<T> items = new ArrayList<>();
    /** Whether holders are told their position after each bind. */
    protected boolean notifyPositionOnBind;

    public BaseHotSearchAdapter(Context context) {
        this.context = context;
    }

    /** An empty item of the list's type. */
    abstract T createItem();

    abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

    public void setData(List<T> list) {
        // Clearing first means a null list empties the adapter, so setData(null) leaves
        // getItemCount at 0.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setNotifyPositionOnBind(boolean notifyPositionOnBind) {
        this.notifyPositionOnBind = notifyPositionOnBind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            TextView end = new TextView(parent.getContext());
            end.setGravity(Gravity.CENTER);
            // Padding is in pixels: 24 above and 24 below the text.
            end.setPadding(0, 24, 0, 24);
            end.setText(R.string.hot_search_list_end);
            // Without these layout params the row would not span the list's width.
            end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EndViewHolder(end);
        }
        return createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder bound here must extend BaseHotSearchViewHolder, or this cast throws a
        // ClassCastException.
        BaseHotSearchViewHolder<T> holder = (BaseHotSearchViewHolder<T>) viewHolder;
        holder.bind(getItem(position), position);
        if (notifyPositionOnBind) {
            holder.onPositionBound(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class EndViewHolder extends RecyclerView.ViewHolder {
        EndViewHolder(TextView view) {
            super(view);
        }
    }
}
