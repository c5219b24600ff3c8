/*
 * Fetches the city list for the device's position and keeps a short history of chosen city codes.
 * sendRequest reads the location and the stored history, sends both to NearbyCitiesApi and hands
 * the result to mHandler on the UI thread. handleMsg turns a reply with a nonzero status_code into
 * an exception before the base model sees it. history and remember share one comma-joined
 * preferences string, and remember rewrites it with the newest code first.
 */
package com.ss.android.ugc.aweme.feed.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.feed.api.NearbyCitiesApi;
import com.ss.android.ugc.aweme.location.LocationHelper2;
import com.ss.android.ugc.aweme.net.HandlerContinuation;
import com.ss.android.ugc.aweme.poi.PoiCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolts.Task;

/**
 * Loads the city list for where the device is, with the cities chosen before, which it keeps
 * (at most HISTORY_MAX, newest first) in the app's preferences.
 */
public class NearbyCitiesModel extends BaseModel<NearbyCities> {
    static final String PREFS = "select_nearby_city";
    static final String KEY_HISTORY = "history";
    static final int HISTORY_MAX = 3;

    private final Context context;

    public NearbyCitiesModel(Context context) {
        // Keeps the application context, not the one passed in, so holding the model does not hold
        // an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!super.sendRequest(params)) {
            return false;
        }
        PoiCity where = LocationHelper2.getInstance(context).getLocation();
        // With no location both coordinates go as null; the history goes as its codes joined by
        // commas, newest first.
        NearbyCitiesApi.API.getCities(where == null ? null : where.latitude, where == null ? null : where.longitude,
                TextUtils.join(",", history())).continueWith(new HandlerContinuation<>(mHandler, 0), Task.UI_THREAD_EXECUTOR);
        return true;
    }

    @Override
    public void handleMsg(android.os.Message msg) {
        if (msg != null && msg.obj instanceof NearbyCities && ((NearbyCities) msg.obj).status_code != 0) {
            msg.obj = new IllegalStateException(((NearbyCities) msg.obj).status_msg);
        }
        super.handleMsg(msg);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The codes of the cities chosen before, newest first. */
    public List<String> history() {
        String saved = prefs().getString(KEY_HISTORY, "");
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that remember can add to
        // and remove from.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    /** Puts the city first in the history. */
    public void remember(NearbyCities.CityBean city) {
        if (city == null || TextUtils.isEmpty(city.code)) {
            return;
        }
        List<String> codes = history();
        // Drops an earlier entry of the same code so it appears once; e.g. history a,b,c and city
        // b gives b,a,c, while city d gives d,a,b,c, trimmed to d,a,b.
        codes.remove(city.code);
        codes.add(0, city.code);
        while (codes.size() > HISTORY_MAX) {
            codes.remove(codes.size() - 1);
        }
        prefs().edit().putString(KEY_HISTORY, TextUtils.join(",", codes)).apply();
    }
}
