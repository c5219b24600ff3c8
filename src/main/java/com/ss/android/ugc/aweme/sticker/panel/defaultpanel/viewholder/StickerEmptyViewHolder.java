/*
 * A RecyclerView holder with no fields or binding of its own; it only wraps the item view it is
 * given.
 */
package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickerEmptyViewHolder extends RecyclerView.ViewHolder {

    public StickerEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
