/*
 * Four-argument callback that reports a rejected video and closes the publish activity. The
 * arguments are cast to String, Long, Integer and String, but they are only passed to the
 * activity's patch hook and are not used on the default path.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.shortvideo.report.ShortVideoReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class IllegalVideoFunction implements Function4 {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    IllegalVideoFunction(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2, obj3, obj4}, this, quickRedirect, false, 54033);
        if (result.isSupported) {
            return result.result;
        }
        PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
        // These casts throw ClassCastException if a caller passes other types; null values pass
        // through unchanged.
        String str = (String) obj;
        Long l = (Long) obj2;
        Integer num = (Integer) obj3;
        String str2 = (String) obj4;
        PatchProxyResult activityResult = PatchProxy.proxy(new Object[]{str, l, num, str2}, publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54078);
        if (activityResult.isSupported) {
            return (Unit) activityResult.result;
        }
        // Reports code -1 with the fixed strings "highlight" and "illegal video"; none of the four
        // arguments is included in the report.
        ShortVideoReporter.INSTANCE.report(-1, "highlight", "illegal video");
        publishVideoJumpActivity.finish();
        // The default path returns null, while a patched activity method returns its Unit result.
        return null;
    }
}
