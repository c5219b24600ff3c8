/*
 * Response holding the feed items built for a POI detail. The list may be null: getItemCount then
 * reports 0, and addItem creates an ArrayList before adding.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiFeedResponse extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given, without copying, so items added through addItem also appear in the list
     * passed to the constructor.
     */
    public List<FollowItem> items;

    PoiFeedResponse(List<FollowItem> list) {
        this.items = list;
    }

    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152819);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items != null ? this.items.size() : 0;
    }

    public final void addItem(FollowItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 152818).isSupported) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(item);
    }
}
