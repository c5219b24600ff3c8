/*
 * Forwards a tap on a search result row's name to that holder's select listener, with the CityBean
 * taken from the name view's tag.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;

public final class CitySearchItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CityItemSearchViewHolder viewHolder;

    CitySearchItemClickListener(CityItemSearchViewHolder cityItemSearchViewHolder) {
        this.viewHolder = cityItemSearchViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 98685).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        CityItemSearchViewHolder holder = this.viewHolder;
        // Taps are ignored when the holder has no listener or its name view carries no CityBean
        // tag, and a redirect on the holder can also take the call first.
        if (!PatchProxy.proxy(new Object[]{view}, holder, CityItemSearchViewHolder.patchRedirect, false, 98686).isSupported
                && holder.selectListener != null
                && holder.cityNameView.getTag() != null && holder.cityNameView.getTag() instanceof NearbyCities.CityBean) {
            holder.selectListener.onCitySelected((NearbyCities.CityBean) holder.cityNameView.getTag());
        }
    }
}
