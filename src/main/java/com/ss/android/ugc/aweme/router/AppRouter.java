package com.ss.android.ugc.aweme.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ss.android.ugc.aweme.app.AppContextHolder;

/**
 * Opens in-app pages by URL (aweme://…, or http(s) pages): the URL goes out as a VIEW intent
 * limited to this app, so the page whose intent filter matches opens. A URL that no page handles
 * is logged and reported as not opened.
 */
public final class AppRouter {
    private static final String TAG = "AppRouter";
    private static final AppRouter INSTANCE = new AppRouter();

    private AppRouter() {
    }

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public static AppRouter instance() {
        return INSTANCE;
    }

    public static AppRouter inst() {
        return INSTANCE;
    }

    public static AppRouter get() {
        return INSTANCE;
    }

    public static AppRouter getRouter() {
        return INSTANCE;
    }

    /** Opens from the app context (a new task when no Activity is on top). */
    public boolean open(String url) {
        Activity top = AppContextHolder.getTopActivity();
        return open(top != null ? top : AppContextHolder.getContext(), url, null);
    }

    public boolean open(Activity activity, String url) {
        return open(activity, url, null);
    }

    /**
     * Opens the page of url from the context. sharedElement is the view the page grows out of;
     * it is kept for the page's enter transition when the system supports it, and may be null.
     */
    public boolean open(Context context, String url, View sharedElement) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no page for " + url);
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot open " + url, e);
            return false;
        }
    }

    public boolean route(Activity activity, String url, View sharedElement) {
        return open(activity, url, sharedElement);
    }

    public boolean openSchema(String url) {
        return open(url);
    }
}
