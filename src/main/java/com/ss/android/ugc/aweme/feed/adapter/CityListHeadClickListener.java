/*
 * Reports a tap on the header's current-city text to the holder's select listener, using the
 * CityBean set as that view's tag when the header is bound.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;

public final class CityListHeadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CityListHeadViewHolder viewHolder;

    CityListHeadClickListener(CityListHeadViewHolder cityListHeadViewHolder) {
        this.viewHolder = cityListHeadViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A redirect registered in patchRedirect may handle the click; when it reports
        // isSupported, neither ClickAgent nor the holder sees it.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 98698).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        CityListHeadViewHolder holder = this.viewHolder;
        // No callback is made without a listener or before the header is bound; a bound city with
        // an empty name, which the adapter already reports to monitoring, is dropped below.
        if (!PatchProxy.proxy(new Object[]{view}, holder, CityListHeadViewHolder.patchRedirect, false, 98704).isSupported
                && holder.selectListener != null
                && holder.currentCityView.getTag() != null && holder.currentCityView.getTag() instanceof NearbyCities.CityBean) {
            NearbyCities.CityBean city = (NearbyCities.CityBean) holder.currentCityView.getTag();
            // the current city may not be resolved yet
            if (!TextUtils.isEmpty(city.name)) {
                holder.selectListener.onCitySelected(city);
            }
        }
    }
}
