package com.ss.android.ugc.aweme.poi.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One picture of a POI page's header, in the medium size it shows and the large size it opens. */
public class PoiHeaderItem implements Serializable {
    public UrlModel picMedium;
    public UrlModel picLarge;

    public PoiHeaderItem(UrlModel picMedium, UrlModel picLarge) {
        this.picMedium = picMedium;
        this.picLarge = picLarge;
    }

    public UrlModel getMedium() {
        return picMedium;
    }

    /** The large picture, or the medium one when there is none. */
    public UrlModel getLarge() {
        return picLarge != null ? picLarge : picMedium;
    }

    /** The header pictures of the POI's top photos that have a medium size. */
    public static List<PoiHeaderItem> fromPhotos(List<PoiPhoto> photos) {
        List<PoiHeaderItem> items = new ArrayList<>();
        if (photos != null) {
            for (PoiPhoto photo : photos) {
                if (photo != null && photo.getPicMedium() != null) {
                    items.add(new PoiHeaderItem(photo.getPicMedium(), photo.getPicLarge()));
                }
            }
        }
        return items;
    }
}
