/*
 * Receives a city picked from the header's previously chosen city tags and passes it unchanged to
 * the header holder's select listener.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.widget.CityViewTagLayout;

public final class OldCityTagListener implements CityViewTagLayout.CityTagSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CityListHeadViewHolder viewHolder;

    OldCityTagListener(CityListHeadViewHolder cityListHeadViewHolder) {
        this.viewHolder = cityListHeadViewHolder;
    }

    @Override
    public final void onTagSelected(NearbyCities.CityBean cityBean) {
        if (PatchProxy.proxy(new Object[]{cityBean}, this, patchRedirect, false, 98700).isSupported) {
            return;
        }
        CityListHeadViewHolder holder = this.viewHolder;
        // selectListener is read from the holder at tap time, so the listener given to the
        // holder's constructor is the one called; with none set, the tap is dropped.
        if (!PatchProxy.proxy(new Object[]{cityBean}, holder, CityListHeadViewHolder.patchRedirect, false, 98701).isSupported
                && holder.selectListener != null) {
            holder.selectListener.onCitySelected(cityBean);
        }
    }
}
