/*
 * Lists playlists by name in plain rows, and passes a tapped row's item and position to
 * itemListener.
 */
package com.ss.android.ugc.aweme.choosemusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicSheetItemListener;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

/** The music library's playlists, one row each; a tap goes to the item listener. */
public class MusicSheetAdapter extends BaseAdapter<MusicCollectionItem> {
    public MusicSheetItemListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_music_sheet_item, parent, false);
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract. It needs no
        // fields, since binding looks the name view up each time.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at creation, because a
            // recycled holder shows different items. NO_POSITION and an unset listener both drop
            // the tap.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemListener != null) {
                itemListener.onItemClick(mItems.get(position), position);
            }
        });
        return holder;
    }

    /**
     * Sets only the playlist's mcName; a null name shows as empty text.
     */
    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tools_music_sheet_name)).setText(mItems.get(position).mcName);
    }
}
