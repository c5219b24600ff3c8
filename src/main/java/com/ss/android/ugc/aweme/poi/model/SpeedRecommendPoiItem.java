package com.ss.android.ugc.aweme.poi.model;

import java.io.Serializable;

/**
 * A place the publish page suggests, and whether it is the one picked.
 */
public class SpeedRecommendPoiItem implements Serializable {
    public PoiStruct poiStruct;
    public boolean selected;

    public SpeedRecommendPoiItem(PoiStruct poiStruct) {
        this.poiStruct = poiStruct;
    }
}
