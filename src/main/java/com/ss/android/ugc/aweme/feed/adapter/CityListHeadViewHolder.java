/*
 * Holds the header row of the city list and wires its three tap sources, the current city text,
 * the hot city tags and the old city tags, to one OnCitySelectListener. Each goes through a small
 * listener class that reads selectListener back from this holder when a tap arrives.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.OnCitySelectListener;
import com.ss.android.ugc.aweme.feed.widget.CityViewTagLayout;

public class CityListHeadViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    View oldCitiesContainer;
    View oldCitiesDivider;
    TextView locationLabel;
    TextView currentCityView;
    CityViewTagLayout oldCityTags;
    CityViewTagLayout hotCityTags;
    OnCitySelectListener selectListener;


    public CityListHeadViewHolder(View itemView, OnCitySelectListener selectListener) {
        super(itemView);
        oldCitiesContainer = itemView.findViewById(R.id.city_old_label_container);
        oldCityTags = itemView.findViewById(R.id.city_tag_old_city_list);
        locationLabel = itemView.findViewById(R.id.current_city_label);
        currentCityView = itemView.findViewById(R.id.city_name_current);
        hotCityTags = itemView.findViewById(R.id.city_tag_list);
        oldCitiesDivider = itemView.findViewById(R.id.city_divider_between_old_and_current);
        currentCityView.setOnClickListener(new CityListHeadClickListener(this));
        hotCityTags.setListener(new HotCityTagListener(this));
        oldCityTags.setListener(new OldCityTagListener(this));
        // Stored after the handlers are attached, which is fine because they read the field only
        // when a tap arrives, by which time it is set.
        this.selectListener = selectListener;
    }
}
