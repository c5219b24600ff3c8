/*
 * Process-wide singleton that holds a mutable list of SharedItem entries, created lazily on first
 * getInstance call.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class SharedItemStore {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The field is volatile so the double-checked lazy initialisation in getInstance hands other
     * threads a fully built instance.
     */
    private static volatile SharedItemStore instance;
    public ArrayList<SharedItem> items = new ArrayList<>();

    public static SharedItemStore getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 54012);
        if (result.isSupported) {
            return (SharedItemStore) result.result;
        }
        // The outer null check skips locking once the store exists. The inner check, inside the
        // lock, stops two threads that both saw null from creating two stores.
        if (instance == null) {
            synchronized (SharedItemStore.class) {
                if (instance == null) {
                    instance = new SharedItemStore();
                }
            }
        }
        return instance;
    }
}
