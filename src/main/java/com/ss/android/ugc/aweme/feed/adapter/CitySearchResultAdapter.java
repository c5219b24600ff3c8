/*
 * Shows the outcome of a city search in a RecyclerView. Each row resolves its position through
 * searchResult to a CityBean in cityIndex.cities, writes the city's name into the holder's text
 * view and keeps the bean as that view's tag. Every holder gets the same select listener.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.presenter.CityIndex;
import com.ss.android.ugc.aweme.feed.ui.OnCitySelectListener;

import java.util.List;

/** The cities a search found: searchResult holds their indexes in the city index's list. */
public class CitySearchResultAdapter extends RecyclerView.Adapter<CityItemSearchViewHolder> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set from outside; null means no rows. Nothing here calls notifyDataSetChanged, so whoever
     * replaces it must tell the adapter.
     */
    public List<Integer> searchResult;
    private final CityIndex cityIndex;
    private final OnCitySelectListener selectListener;

    public CitySearchResultAdapter(CityIndex cityIndex, OnCitySelectListener selectListener) {
        this.cityIndex = cityIndex;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // Null gives 0, so an adapter attached before the first search shows nothing and never
        // reaches onBindViewHolder.
        return searchResult == null ? 0 : searchResult.size();
    }

    @Override
    public CityItemSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityItemSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false), selectListener);
    }

    @Override
    public void onBindViewHolder(CityItemSearchViewHolder holder, int position) {
        // Two lookups: with searchResult [5, 9, 14], position 2 reads cityIndex.cities.get(14). An
        // index past that list's end throws.
        NearbyCities.CityBean city = cityIndex.cities.get(searchResult.get(position));
        holder.cityNameView.setText(city.name);
        // The tag is overwritten on every bind, so a reused holder never keeps the previous row's
        // city.
        holder.cityNameView.setTag(city);
    }
}
