package com.ss.android.ugc.aweme.poi.service;

import android.os.Handler;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup;

import java.util.Map;

/** Place (POI) helpers shared by the feed, detail and search pages. */
public interface IPoiService {
    /** How the city video list after a POI search is laid out: the group of poi_city_aweme_list_style (0, the default: none, 1 or 2). */
    int getPoiCityAwemeListStyle();

    /** Remembers the POI whose city video list is opened next. */
    void setPoiCityAwemeListModel(String poiId);

    String getPoiCityAwemeListPoiId();

    /** Two event values for a place: [0] same or other city, [1] the distance band. */
    String[] getPoiAreaMob(Context context, PoiStruct poiStruct);

    /** Tells open web pages that a place was collected (1) or uncollected (0). */
    void sendCollectPoiEventToFE(String poiId, int collectStatus);

    /** True when the place lies in the named city (or either is unknown). */
    boolean isSameCity(PoiStruct poiStruct, String cityName);

    /** "850m" / "3.2km" from the device to the place, or "" when either position is unknown. */
    String distanceFromCurrentPosition(Context context, PoiStruct poiStruct);

    /** The string resource of the collect button's label for the place. */
    int getPoiCollectText(PoiStruct poiStruct);

    /** Logs the "publish with a place" event with params. */
    void mobPoiPublishEvent(Map params);

    /** Logs that the city list found no selected city. */
    void monitorSelectCityNull();

    /** Shows the "collected" bubble over anchor and returns it. */
    PoiCollectPopup showPoiCollectSuccessPop(Activity activity, View anchor, SimplePoiInfoStruct poiInfo);

    /** The same over a fragment's page; null when the fragment has no activity. */
    PoiCollectPopup showPoiCollectSuccessPop(Fragment fragment, View anchor, PoiStruct poiStruct);

    /** Opens the room-booking sheet of the place the bundle names. */
    void showPoiRoomBookModalViewDialog(Activity activity, PoiBundle bundle);

    /** Sends the event with the place's parameters added (its backend type and city). */
    void onEventV3IncludingPoiParams(PoiStruct poiStruct, String eventName, EventBuilder builder);

    void onEventV3IncludingPoiParams(SimplePoiInfoStruct poiInfo, String eventName, EventBuilder builder);

    /** Logs that a place's detail page is opened. */
    void mobEnterPoiDetail(PoiBundle bundle);

    /**
     * Asks for the places to suggest for a video shot at longitude/latitude in the city, from its
     * creation id, topics, text and music; the answer (a SpeedRecommendResult, or the error) comes
     * to the handler as message 0.
     */
    void speedRecommendPoi(Handler handler, String longitude, String latitude, int cityCode, String creationId,
            String hashtags, String text, String musicId);
}
