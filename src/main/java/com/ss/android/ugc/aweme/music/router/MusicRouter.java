package com.ss.android.ugc.aweme.music.router;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;

/** The music pages' routes: the music library page opened for a result (the music picked there). */
public final class MusicRouter {
    public static ChangeQuickRedirect patchRedirect;
    /** The route of the music library page. */
    public static final String ROUTE_MUSIC = "//assmusic";

    private MusicRouter() {
    }

    /** Opens the music library page for a result under the request code, with the caller's extras. */
    public static void open(Activity activity, int requestCode, Bundle extras) {
        android.content.Intent intent = SmartRouter.buildRoute(activity, ROUTE_MUSIC).buildIntent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
