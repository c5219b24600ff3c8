/*
 * Shows a place's name in a TextView row. bind keeps the SearchPoi in a public field, and a
 * SearchPoiClickListener made with the holder handles taps. buildPoiBundle fills the bundle a
 * place page opens with, marking search as its source.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;

/** A place in the search results: its name; a tap opens the place (or its city's videos). */
public class SearchPoiViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public SearchPoi searchPoi;

    public SearchPoiViewHolder(TextView itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The listener is made once per holder, while bind swaps searchPoi on each reuse.
        itemView.setOnClickListener(new SearchPoiClickListener(this));
    }

    public void bind(SearchPoi poi) {
        // A null item, or one with no place, shows an empty name.
        this.searchPoi = poi;
        ((TextView) itemView).setText(poi != null && poi.poi != null ? poi.poi.getPoiName() : "");
    }

    /** What the place's page is opened with. */
    public PoiBundle buildPoiBundle(SimplePoiInfoStruct poi) {
        PoiBundle bundle = new PoiBundle();
        bundle.setPoiId(poi.getPoiId());
        bundle.setPoiName(poi.getPoiName());
        // Fixed labels mark the opening as coming from the general search results.
        bundle.setFrom("search_result");
        bundle.setPreviousPage("general_search");
        bundle.setBackendType(poi.getPoiBackendType());
        return bundle;
    }
}
