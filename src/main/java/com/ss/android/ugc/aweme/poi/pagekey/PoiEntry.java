package com.ss.android.ugc.aweme.poi.pagekey;

import com.ss.android.ugc.aweme.poi.model.PoiStruct;

public final class PoiEntry {
    public int type;
    public PoiStruct poi;

    /**
     * Keeps the given type as is and leaves poi null.
     */
    public PoiEntry(int type) {
        this.type = type;
    }

    // The type argument is ignored; an entry built with a POI is always of type 2.
    public PoiEntry(int type, PoiStruct poi) {
        this.type = 2;
        this.poi = poi;
    }
}
