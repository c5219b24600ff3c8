/*
 * RecyclerView holder for a title row; it looks up the TextView with id text once so that binding
 * can reuse it.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;

final class TitleViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;

    TitleViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.text);
    }
}
