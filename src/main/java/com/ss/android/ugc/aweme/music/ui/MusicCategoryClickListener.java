/*
 * Click handler in the recommend activity that opens the music category page through SmartRouter
 * with music_type 3 and expects a result under request code 1. After that it logs a hand_in event
 * labelled recommend_music. The route call sits behind MusicRouter's own patch hook, so a patch
 * there replaces only the navigation, while click tracking and event logging still run.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.app.Activity;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.music.router.MusicRouter;

public final class MusicCategoryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final MusicRecommendActivity outer;

    MusicCategoryClickListener(MusicRecommendActivity musicRecommendActivity) {
        this.outer = musicRecommendActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 142527).isSupported) {
            // Reports the click to the APM agent before any handling.
            ClickAgent.onClick(view);
            Activity activity = this.outer;
            // Opens the music category page for a result
            if (!PatchProxy.proxy(new Object[]{activity, 1}, null, MusicRouter.patchRedirect, true, 142777).isSupported) {
                // The chosen result comes back to the activity under request code 1.
                activity.startActivityForResult(SmartRouter.buildRoute(activity, "//assmusic/category").withParam("music_type", 3).buildIntent(), 1);
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("hand_in").setLabelName("recommend_music"));
        }
    }
}
