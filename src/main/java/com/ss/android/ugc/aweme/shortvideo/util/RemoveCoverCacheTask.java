/*
 * Callable that removes one cover cache entry keyed by a context and a path. call checks three
 * Robust patch hooks in turn: its own, the static removal in VideoCoverLoader, and the entry's
 * own. The first two, when supported, supply the returned value, while a supported third only
 * skips the removal. With no patch active, the unpatched path removes the key from
 * CoverCacheEntry.entries when it is present.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class RemoveCoverCacheTask implements Callable {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private final String path;

    RemoveCoverCacheTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182473);
        Object callResult;
        if (result.isSupported) {
            callResult = result.result;
        } else {
            Context context = this.context;
            String path = this.path;
            // Static hook: a null target and a true flag mark a static method for the patch proxy.
            PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{context, path}, null, VideoCoverLoader.patchRedirect, true, 182489);
            if (!removeResult.isSupported) {
                // Drop the cached entry for this context and path, if one is present
                CoverCacheEntry entry = CoverCacheEntry.obtain(context, path);
                if (!PatchProxy.proxy(new Object[0], entry, CoverCacheEntry.patchRedirect, false, 182468).isSupported && CoverCacheEntry.entries.get(entry.key) != null) {
                    CoverCacheEntry.entries.remove(entry.key);
                }
                // Null is returned whether or not an entry existed.
                return null;
            }
            callResult = removeResult.result;
        }
        return callResult;
    }
}
