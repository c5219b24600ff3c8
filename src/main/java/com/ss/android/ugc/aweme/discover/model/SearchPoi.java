/*
 * Holds one place from the search results, filled by Gson from the poi_info key.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;

import java.io.Serializable;

/** A place found by search. */
public class SearchPoi implements Serializable {
    @SerializedName("poi_info")
    public SimplePoiInfoStruct poi;
}
