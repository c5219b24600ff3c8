/*
 * Calls the hot music fragment's loadMore when its preloading recycler view raises a load-more
 * signal. Robust checks run on this listener and then on the fragment, and either can take over.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

public final class HotMusicListLoadMoreListener implements PreloadRecyclerViewConverter.LoadMoreListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final HotMusicListFragment fragment;

    HotMusicListLoadMoreListener(HotMusicListFragment hotMusicListFragment) {
        this.fragment = hotMusicListFragment;
    }

    @Override
    public final void onLoadMore(int lastVisiblePosition, int itemCount) {
        // A patch on this listener ends the call here, so the fragment's redirect is never
        // consulted.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, this, patchRedirect, false, 62470).isSupported) {
            return;
        }
        HotMusicListFragment hotMusicListFragment = this.fragment;
        // lastVisiblePosition and itemCount reach only the proxy; loadMore gets no arguments.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, hotMusicListFragment, HotMusicListFragment.patchRedirect, false, 62474).isSupported) {
            hotMusicListFragment.loadMore();
        }
    }
}
