/*
 * Holds the views of one city search row and the listener a picked city goes to; the adapter
 * writes the name text and the tag of cityNameView each time it binds the row.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.OnCitySelectListener;

/** One search result row; a tap reaches selectListener through CitySearchItemClickListener. */
public class CityItemSearchViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    OnCitySelectListener selectListener;
    TextView cityNameView;

    public CityItemSearchViewHolder(View itemView, OnCitySelectListener selectListener) {
        super(itemView);
        // If the inflated layout has no city_name view, this is null and the next line throws a
        // NullPointerException.
        cityNameView = itemView.findViewById(R.id.city_name);
        cityNameView.setOnClickListener(new CitySearchItemClickListener(this));
        this.selectListener = selectListener;
    }
}
