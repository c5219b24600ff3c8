package com.ss.android.ugc.aweme.poi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ss.android.ugc.aweme.poi.model.PoiStruct;

/** Picking a place: the place search the creation tools and live pages open. */
public interface IPOIService {
    /** Where a place pick was started and what it searched for. */
    class SelectParams {
    }

    /** How a place was found in the search dialog. */
    class PoiSearchEvent {
    }

    /** Hears a place pick started from the creation tools. */
    interface PoiSelectCallback {
        void onStart();

        void onCancel();

        void onPoiSelected(SelectParams params, PoiStruct poiStruct, String logExtra);
    }

    /** Hears the place picked in the search dialog. */
    interface PoiSearchCallback {
        void onPoiSelected(PoiSearchEvent event, PoiStruct poiStruct, String logExtra);
    }

    /** The place search dialog; args says where it is used (from live, in a room …). */
    Dialog getPOISearchDialog(Activity activity, Bundle args, PoiSearchCallback callback);
}
