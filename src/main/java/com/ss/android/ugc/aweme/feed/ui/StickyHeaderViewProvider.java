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

/**
 * Creates header views and caches them by header id, so positions that share an id reuse one
 * measured view.
 */
public final class StickyHeaderViewProvider implements HeaderProvider {
    public static ChangeQuickRedirect patchRedirect;
    private final com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyHeaderAdapter adapterHelper;
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();
    private final OrientationProvider orientationHelper;

    public StickyHeaderViewProvider(com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyHeaderAdapter stickyHeaderAdapter, OrientationProvider orientationProvider) {
        this.adapterHelper = stickyHeaderAdapter;
        this.orientationHelper = orientationProvider;
    }

    /**
     * Cached views are never rebound, so the cache must be cleared when header content changes.
     */
    @Override // com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider
    public final void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 104903).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    @Override // com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider.HeaderProvider
    public final View createHeaderView(RecyclerView recyclerView, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, patchRedirect, false, 104902);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A cache hit returns the view bound for an earlier position with the same id, without
        // binding it for i.
        long headerId = this.adapterHelper.getHeaderId(i);
        View view = this.viewCache.get(headerId);
        if (view != null) {
            return view;
        }
        RecyclerView.ViewHolder holder = this.adapterHelper.onCreateHeaderViewHolder(recyclerView);
        this.adapterHelper.onBindHeaderViewHolder(holder, i);
        View view2 = holder.itemView;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.app_city_header_bg));
        // Defaults to wrap_content both ways so that measuring has layout params to read.
        if (view2.getLayoutParams() == null) {
            view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int makeMeasureSpec;
        int makeMeasureSpec2;
        // Orientation 1 fixes the width exactly and leaves the height unspecified; otherwise the
        // roles swap. 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED.
        if (this.orientationHelper.getOrientation(recyclerView) == 1) {
            makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
        }
        // The list's padding is taken off the space available to the header.
        view2.measure(ViewGroup.getChildMeasureSpec(makeMeasureSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), view2.getLayoutParams().width), ViewGroup.getChildMeasureSpec(makeMeasureSpec2, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), view2.getLayoutParams().height));
        // The header is laid out at the origin with its measured size.
        view2.layout(0, 0, view2.getMeasuredWidth(), view2.getMeasuredHeight());
        this.viewCache.put(headerId, view2);
        return view2;
    }
}
