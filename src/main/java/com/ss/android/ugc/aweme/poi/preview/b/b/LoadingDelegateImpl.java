/*
 * Keeps one full-size loading view per pager position in a SparseArray. attach creates and
 * registers the view, show makes a registered view visible again, and hide hides it, forgets it
 * and takes it out of its parent. Calls for a position have to start with attach, because show and
 * hide do nothing for a position with no registered view.
 */
package com.ss.android.ugc.aweme.poi.preview.b.b;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.ies.dmt.ui.widget.DmtLoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.poi.preview.b.LoadingDelegate;

public final class LoadingDelegateImpl implements LoadingDelegate {

    public static ChangeQuickRedirect redirect;
    /**
     * Loading views keyed by position. An entry lives from attach until hide, and a second attach
     * for the same position replaces the stored reference.
     */
    private SparseArray<View> views = new SparseArray<>();

    /**
     * Show loading view for the position
     *
     * @param position position
     */
    @Override
    public final void show(int position) {
        // When PatchProxy reports the call as supported, the method returns at once and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, redirect, false, 151462).isSupported) {
            return;
        }
        View view = views.get(position);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attach the loading view for the position
     *
     * @param position position
     * @param parent parent container
     */
    @Override
    public final void attach(int position, FrameLayout parent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), parent}, this, redirect, false, 151460).isSupported) {
            return;
        }
        Context context = parent.getContext();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DmtLoadingLayout loadingLayout = new DmtLoadingLayout(context);
        loadingLayout.setLayoutParams(layoutParams);
        // Adding at the current child count puts the loading view last, so the FrameLayout draws
        // it above everything already in the container.
        parent.addView(loadingLayout, parent.getChildCount());
        views.put(position, loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the loading view for the position
     *
     * @param position position
     */
    @Override
    public final void hide(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, redirect, false, 151463).isSupported) {
            return;
        }
        View view = views.get(position);
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        // Once the entry is removed, a later show for this position does nothing until attach runs
        // again.
        views.remove(position);
        ViewGroup parent = ((ViewGroup) view.getParent());
        if (parent == null) {
            return;
        }
        parent.removeView(view);
    }
}
