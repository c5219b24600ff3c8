/*
 * Holds the sticky letter header of the city list, whose letterView receives the pinyin initial
 * that CityListAdapter.onBindHeaderViewHolder computes for a group.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

public class CityHeadViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    TextView letterView;

    public CityHeadViewHolder(View itemView) {
        super(itemView);
        letterView = itemView.findViewById(R.id.city_letter_tv);
    }
}
