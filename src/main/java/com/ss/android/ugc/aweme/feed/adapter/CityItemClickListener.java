/*
 * Forwards a tap on a city row's name to that row's select listener, passing the CityBean that
 * CityListAdapter stored as the name view's tag.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;

public final class CityItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CityItemViewHolder viewHolder;

    CityItemClickListener(CityItemViewHolder cityItemViewHolder) {
        this.viewHolder = cityItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A redirect registered in patchRedirect may take over the click; when it reports
        // isSupported, this body does nothing at all.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 98688).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        CityItemViewHolder holder = this.viewHolder;
        // Nothing is reported when the holder has no listener or the row was never bound, since
        // the tag is only set in CityListAdapter.onBindViewHolder.
        if (!PatchProxy.proxy(new Object[]{view}, holder, CityItemViewHolder.patchRedirect, false, 98690).isSupported
                && holder.selectListener != null
                && holder.cityNameView.getTag() != null && holder.cityNameView.getTag() instanceof NearbyCities.CityBean) {
            holder.selectListener.onCitySelected((NearbyCities.CityBean) holder.cityNameView.getTag());
        }
    }
}
