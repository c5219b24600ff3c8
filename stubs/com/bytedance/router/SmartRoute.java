// Stand-in for the maker's page router (com.bytedance.router), which no registry serves.
// One route being built: the target's extras, then buildIntent() or open().
package com.bytedance.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

public final class SmartRoute {
    private static final String TAG = "SmartRouter";

    private final Context context;
    private final String url;
    private final Bundle extras = new Bundle();
    private Uri data;

    SmartRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public SmartRoute withParam(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public SmartRoute withParam(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public SmartRoute withParam(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Sets the Intent's data, e.g. the page a web view route loads. */
    public SmartRoute withParam(Uri uri) {
        this.data = uri;
        return this;
    }

    /**
     * An Intent for the Activity registered for the route, carrying the url's query parameters and
     * the params as extras. An unregistered web address becomes an ACTION_VIEW Intent; another
     * unregistered route gives an Intent with no target, which open() reports and skips.
     */
    public Intent buildIntent() {
        Intent intent = new Intent();
        Class<? extends Activity> target = SmartRouter.find(url);
        Uri uri = url == null ? null : Uri.parse(url);
        if (target != null && context != null) {
            intent.setClass(context, target);
        } else if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
        }
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        intent.putExtras(extras);
        if (data != null) {
            intent.setData(data);
        }
        return intent;
    }

    public void open() {
        if (context == null) {
            Log.w(TAG, "no context to open " + url);
            return;
        }
        Intent intent = buildIntent();
        if (intent.getComponent() == null && intent.getAction() == null) {
            Log.w(TAG, "no page registered for " + url);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + url, e);
        }
    }
}
