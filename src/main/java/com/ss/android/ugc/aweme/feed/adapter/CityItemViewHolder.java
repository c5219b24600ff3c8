/*
 * Holds one city row of the list: the name view, the city bound to it and the listener that a tap
 * on the name reaches through CityItemClickListener.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.ui.OnCitySelectListener;

public class CityItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    OnCitySelectListener selectListener;
    /**
     * Set on bind along with the name view's tag; the click path reads the tag, not this field.
     */
    NearbyCities.CityBean city;
    TextView cityNameView;


    public CityItemViewHolder(View itemView, OnCitySelectListener selectListener) {
        super(itemView);
        cityNameView = itemView.findViewById(R.id.city_name);
        cityNameView.setOnClickListener(new CityItemClickListener(this));
        this.selectListener = selectListener;
    }
}
