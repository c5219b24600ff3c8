/*
 * Looks up the caption hint for hashtags from the app's string resources through the given
 * Context. A patch proxy installed through patchRedirect may return its own string instead.
 */
package com.ss.android.ugc.aweme.video.hashtag;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

public final class HashtagStrings {
    public static ChangeQuickRedirect patchRedirect;

    public static String getHashtagHint(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 200507);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return context.getString(R.string.hash_tag_caption_hint);
    }
}
