/*
 * Implements IPoiService: analytics helpers, same-city and distance checks against the cached
 * device location, a collect-success bubble, a room-booking dialog and a speed-recommend request.
 * One instance is created lazily and bound into ServiceManager. Its only mutable state is the POI
 * id that setPoiCityAwemeListModel stores and getPoiCityAwemeListPoiId returns. getPoiAreaMob and
 * distanceFromCurrentPosition both go through distanceMeters, which returns -1 for any unknown
 * position, and each caller turns that into an empty band or text.
 */
package com.ss.android.ugc.aweme.poi;

import android.os.Handler;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.poi.api.PoiSpeedRecommendApi;
import com.ss.android.ugc.aweme.services.RetrofitService;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.poi.model.PoiBundle;
import com.ss.android.ugc.aweme.poi.ui.PoiRoomBookDialog;
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.location.LocationHelper2;
import com.ss.android.ugc.aweme.music.event.CollectEvent;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.service.IPoiService;
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/** The app's IPoiService. */
public class PoiServiceImpl implements IPoiService {
    /** CollectEvent type for a change that web pages report. */
    public static final int COLLECT_TYPE_FE = 4;
    private static final String TAG = "PoiService";

    /**
     * Volatile, so a value set on one thread is seen by readers on another. It is only stored and
     * returned.
     */
    private volatile String poiCityAwemeListPoiId;

    /** The one instance, registered in ServiceManager under IPoiService. */
    public static IPoiService createIPoiServicebyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        // The lookup and the bind run under the class lock, so two concurrent first calls cannot
        // both create and bind an instance. The create argument is not read.
        synchronized (PoiServiceImpl.class) {
            IPoiService service = manager.getService(IPoiService.class);
            if (service == null) {
                service = new PoiServiceImpl();
                manager.bind(IPoiService.class, service);
            }
            return service;
        }
    }

    @Override
    public int getPoiCityAwemeListStyle() {
        return com.ss.android.ugc.aweme.poi.utils.PoiUtils.getFeedStyle();
    }

    @Override
    public void setPoiCityAwemeListModel(String poiId) {
        poiCityAwemeListPoiId = poiId;
    }

    @Override
    public String getPoiCityAwemeListPoiId() {
        return poiCityAwemeListPoiId;
    }

    @Override
    public String[] getPoiAreaMob(Context context, PoiStruct poiStruct) {
        LocationHelper2 helper = LocationHelper2.getInstance(context);
        // isSameCity answers true whenever either city is unknown, so missing data is reported as
        // same_city.
        String area = isSameCity(poiStruct, helper.getCurrentCity()) ? "same_city" : "other_city";
        float meters = distanceMeters(helper.getCachedLocation(), poiStruct);
        String band;
        // The -1 from distanceMeters gives an empty band. Each upper bound is exclusive: 3200 m
        // falls in 1-5km, and exactly 1000 m also goes to 1-5km.
        if (meters < 0) {
            band = "";
        } else if (meters < 1000) {
            band = "0-1km";
        } else if (meters < 5000) {
            band = "1-5km";
        } else if (meters < 10000) {
            band = "5-10km";
        } else {
            band = "10km+";
        }
        return new String[]{area, band};
    }

    @Override
    public void sendCollectPoiEventToFE(String poiId, int collectStatus) {
        // The struct carries only the id and status. Subscribers on the default EventBus get it
        // tagged with COLLECT_TYPE_FE.
        PoiStruct poi = new PoiStruct();
        poi.setPoiId(poiId);
        poi.setCollectStatus(collectStatus);
        EventBus.getDefault().post(new CollectEvent(collectStatus, poi, COLLECT_TYPE_FE));
    }

    @Override
    public boolean isSameCity(PoiStruct poiStruct, String cityName) {
        // Any missing value counts as the same city. Otherwise containment in either direction
        // matches, so a city name "Beijing City" and a POI city "Beijing" match.
        if (poiStruct == null || TextUtils.isEmpty(poiStruct.getCity()) || TextUtils.isEmpty(cityName)) {
            return true;
        }
        return cityName.contains(poiStruct.getCity()) || poiStruct.getCity().contains(cityName);
    }

    @Override
    public int getPoiCollectText(PoiStruct poiStruct) {
        // Returns the same string resource for every POI, and the argument is not read.
        return com.ss.android.ugc.aweme.R.string.app_poi_collect;
    }

    @Override
    public String distanceFromCurrentPosition(Context context, PoiStruct poiStruct) {
        float meters = distanceMeters(LocationHelper2.getInstance(context).getCachedLocation(), poiStruct);
        if (meters < 0) {
            return "";
        }
        // Below 1000 m the distance is rounded to whole metres, so 849.6 gives "850m". From 1000 m
        // it is kilometres with one decimal, and Locale.US keeps the separator a dot: 3249 gives
        // "3.2km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }

    /** Metres between the device and the place, or -1 when either position is unknown. */
    private static float distanceMeters(PoiCity city, PoiStruct poi) {
        // The POI's coordinates are strings and must be non-empty. A device fix at 0,0 is treated
        // as unknown, the same view of an unset position as PoiCity.isValid.
        if (city == null || poi == null || TextUtils.isEmpty(poi.poiLatitude) || TextUtils.isEmpty(poi.poiLongitude)
                || (city.latitude == 0 && city.longitude == 0)) {
            return -1f;
        }
        // Location.distanceBetween writes the distance into result[0]. A POI coordinate that is
        // not a number makes parseDouble throw, and the result is then -1, as for an unknown
        // position.
        try {
            float[] result = new float[1];
            Location.distanceBetween(city.latitude, city.longitude,
                    Double.parseDouble(poi.poiLatitude), Double.parseDouble(poi.poiLongitude), result);
            return result[0];
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    @Override
    public void mobPoiPublishEvent(Map params) {
        // Only logs the parameters, using an empty map in place of null.
        Log.i(TAG, "poi_publish " + (params != null ? params : Collections.emptyMap()));
    }

    @Override
    public void monitorSelectCityNull() {
        Log.w(TAG, "select_city_null");
    }

    @Override
    public PoiCollectPopup showPoiCollectSuccessPop(Fragment fragment, View anchor, PoiStruct poiStruct) {
        // Without an attached activity there is nothing to show the popup in, so null is returned.
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null) {
            return null;
        }
        // Copies only the id and name, then delegates to the Activity overload. A null poiStruct
        // still shows the popup, with an empty info.
        SimplePoiInfoStruct poiInfo = new SimplePoiInfoStruct();
        if (poiStruct != null) {
            poiInfo.setPoiId(poiStruct.getPoiId());
            poiInfo.setPoiName(poiStruct.getPoiName());
        }
        return showPoiCollectSuccessPop(activity, anchor, poiInfo);
    }

    @Override
    public PoiCollectPopup showPoiCollectSuccessPop(Activity activity, View anchor, SimplePoiInfoStruct poiInfo) {
        PoiCollectPopup popup = new PoiCollectPopup(activity);
        TextView text = new TextView(activity);
        text.setText("收藏成功");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the display's density. The horizontal padding is the full
        // amount and the vertical padding is half; half is also passed as the last argument to
        // setPopupSize.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        popup.setPopupContent(text);
        popup.setPopupSize(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, padding / 2f);
        popup.setBubbleColor(Color.parseColor("#CC161823"));
        // The popup is told to dismiss itself after 3000 ms.
        popup.setAutoDismissDelay(3000L);
        popup.showAt(anchor, Gravity.TOP, true, 0f);
        return popup;
    }

    @Override
    public void showPoiRoomBookModalViewDialog(Activity activity, PoiBundle bundle) {
        // A null activity or bundle shows nothing.
        if (activity != null && bundle != null) {
            new PoiRoomBookDialog(activity, bundle).show();
        }
    }

    @Override
    public void onEventV3IncludingPoiParams(PoiStruct poiStruct, String eventName, EventBuilder builder) {
        PoiEventUtils.sendPoiEvent(poiStruct, eventName, builder);
    }

    @Override
    public void onEventV3IncludingPoiParams(SimplePoiInfoStruct poiInfo, String eventName, EventBuilder builder) {
        PoiEventUtils.sendEvent(poiInfo, eventName, builder);
    }

    @Override
    public void mobEnterPoiDetail(PoiBundle bundle) {
        // A null bundle still logs the event, with null enter_from and enter_method.
        PoiEventUtils.logEvent(bundle, "enter_poi_detail", EventBuilder.newBuilder()
                .appendParam("enter_from", bundle != null ? bundle.getFrom() : null)
                .appendParam("enter_method", bundle != null ? bundle.getClickMethod() : null));
    }

    @Override
    public void speedRecommendPoi(Handler handler, String longitude, String latitude, int cityCode, String creationId,
            String hashtags, String text, String musicId) {
        // The call returns at once. The Task result goes to a HandlerContinuation built with
        // handler and 0.
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
                .create(PoiSpeedRecommendApi.class)
                .recommend(longitude, latitude, cityCode, creationId, hashtags, text, musicId)
                .continueWith(new HandlerContinuation<>(handler, 0));
    }
}
