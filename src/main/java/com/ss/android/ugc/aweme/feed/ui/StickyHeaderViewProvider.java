/*
 * Supplies measured, laid-out header views for a sticky-header RecyclerView and caches one per
 * header id. createHeaderView asks the adapter for the id; on a miss it creates and binds a
 * holder, sets the background and measures it against the RecyclerView's size and padding. It then
 * lays the view out at the origin and stores it, and later positions with the same id get the
 * stored view. clearCache drops every stored view, so headers rebuilt afterwards reflect current
 * data and size.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider;
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.util.OrientationProvider;

public final class StickyHeaderViewProvider implements HeaderProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source of header ids and of header holders to create and bind.
     */
    private final com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyHeaderAdapter adapterHelper;
    /**
     * Keyed by header id. Views stay here until clearCache, so a later change in RecyclerView size
     * or data is not reflected in cached headers until then.
     */
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();
    private final OrientationProvider orientationHelper;

    public StickyHeaderViewProvider(com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyHeaderAdapter stickyHeaderAdapter, OrientationProvider orientationProvider) {
        this.adapterHelper = stickyHeaderAdapter;
        this.orientationHelper = orientationProvider;
    }

    @Override // com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider
    public final void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 104903).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    @Override // com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider
    public final View createHeaderView(RecyclerView recyclerView, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(position)}, this, patchRedirect, false, 104902);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A cache hit returns the view bound for an earlier position with the same id, without
        // binding it for position.
        long headerId = this.adapterHelper.getHeaderId(position);
        View cachedView = this.viewCache.get(headerId);
        if (cachedView != null) {
            return cachedView;
        }
        RecyclerView.ViewHolder holder = this.adapterHelper.onCreateHeaderViewHolder(recyclerView);
        this.adapterHelper.onBindHeaderViewHolder(holder, position);
        View headerView = holder.itemView;
        // Every newly built header gets this fixed background color, replacing whatever the holder
        // set.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.app_city_header_bg));
        // Default WRAP_CONTENT params give getChildMeasureSpec a width and height to read when the
        // view has none.
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec;
        int heightSpec;
        // Orientation 1 fixes the width exactly and leaves the height unspecified; otherwise the
        // roles swap.
        if (this.orientationHelper.getOrientation(recyclerView) == 1) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
        }
        // getChildMeasureSpec subtracts the padding: an EXACTLY 1080 spec with 32 + 32 padding and
        // a WRAP_CONTENT width becomes AT_MOST 1016.
        headerView.measure(ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerView.getLayoutParams().width), ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerView.getLayoutParams().height));
        // Laid out at 0,0; placing it on screen is left to the caller.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        this.viewCache.put(headerId, headerView);
        return headerView;
    }
}
