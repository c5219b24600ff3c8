package com.ss.android.ugc.aweme.choosemusic.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.choosemusic.MusicSearchCallback;
import com.ss.android.ugc.aweme.choosemusic.holder.MusicClip;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicAdapterListener;
import com.ss.android.ugc.aweme.choosemusic.view.MusicItemClickListener;
import com.ss.android.ugc.aweme.choosemusic.viewholder.MusicItemViewHolder;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.music.adapter.MusicAdapterFactory;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.List;

/**
 * The music picker's music rows. A tap on a row (or its "use" button) picks the music through the item
 * listener (the search callback hears it first); the favourite switch goes to the adapter listener.
 */
public class MusicAdapter extends BaseAdapter<MusicModel> {
    private final MusicItemClickListener itemClickListener;
    public MusicAdapterFactory<MusicClip> musicAdapterFactory;
    public MusicAdapterListener adapterListener;
    public MusicSearchCallback searchCallback;
    /** When set, an empty list says so in the footer. */
    public boolean emptyStateEnabled;

    public MusicAdapter(MusicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Shows the rows again (a music's favourite state may have changed). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<MusicModel> list) {
        super.setData(list);
        if (emptyStateEnabled && getBasicItemCount() == 0) {
            showLoadMoreEmpty();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        MusicItemViewHolder holder = MusicItemViewHolder.create(parent);
        holder.itemView.setOnClickListener(v -> onPick(holder, v));
        holder.useView.setOnClickListener(v -> onPick(holder, v));
        holder.collectView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && adapterListener != null) {
                adapterListener.onCollect(mItems.get(position), position);
            }
        });
        return holder;
    }

    private void onPick(MusicItemViewHolder holder, android.view.View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MusicModel music = mItems.get(position);
        if (searchCallback != null) {
            searchCallback.onResultClick(music, position);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder, view, music, position);
        }
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MusicItemViewHolder) holder).bind(mItems.get(position));
    }
}
