/*
 * Pairs a list of MvvmItem objects with an AdapterCallback, and fetches the head and tail items
 * from that callback lazily, keeping each once a non-null result arrives. Each getter first asks
 * PatchProxy whether a patch handles the call, and returns the patch's result when it does.
 */
package com.ss.android.ugc.aweme.base.widget.recyclerview.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.mvvm.MvvmItem;

import java.util.List;

public final class RecyclerItemHolder {
    public static ChangeQuickRedirect patchRedirect;
    public AdapterCallback callback;

    public final List<MvvmItem> items;

    public boolean active = true;
    /**
     * 缓存的头部对象
     */
    public MvvmItem cachedHead;
    /**
     * 缓存的尾部对象
     */
    private MvvmItem cachedTail;

    public RecyclerItemHolder(List<MvvmItem> items, AdapterCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    /**
     * 获取头部对象
     */
    public MvvmItem getCachedHead() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57711);
        if (result.isSupported) {
            return (MvvmItem) result.result;
        }
        // A null from the callback is not cached, so the callback is asked again on the next call;
        // once set, the head stays cached because nothing in this class clears it.
        if (cachedHead == null) {
            cachedHead = callback.getHead();
        }
        return cachedHead;
    }

    /**
     * 获取尾部对象
     */
    public final MvvmItem getCachedTail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57709);
        if (result.isSupported) {
            return (MvvmItem) result.result;
        }
        // Same lazy rule as the head: a null tail is fetched again on every call until the
        // callback returns one.
        if (cachedTail == null) {
            cachedTail = callback.getTail();
        }
        return cachedTail;
    }
}
