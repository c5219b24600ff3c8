/*
 * Receives a city picked from the header's hot city tag layout and passes it straight to the
 * header holder's select listener.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.widget.CityViewTagLayout;

public final class HotCityTagListener implements CityViewTagLayout.CityTagSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CityListHeadViewHolder viewHolder;

    HotCityTagListener(CityListHeadViewHolder cityListHeadViewHolder) {
        this.viewHolder = cityListHeadViewHolder;
    }

    @Override
    public final void onTagSelected(NearbyCities.CityBean cityBean) {
        if (PatchProxy.proxy(new Object[]{cityBean}, this, patchRedirect, false, 98699).isSupported) {
            return;
        }
        CityListHeadViewHolder holder = this.viewHolder;
        // The CityBean is not checked here, unlike on the current-city path, so whatever the tag
        // layout reports, even null, is forwarded whenever a listener is set.
        if (!PatchProxy.proxy(new Object[]{cityBean}, holder, CityListHeadViewHolder.patchRedirect, false, 98702).isSupported
                && holder.selectListener != null) {
            holder.selectListener.onCitySelected(cityBean);
        }
    }
}
