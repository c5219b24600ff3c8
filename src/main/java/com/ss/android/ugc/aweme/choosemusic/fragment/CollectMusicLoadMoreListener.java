/*
 * Connects the collected-music list's preloading recycler view to the fragment's loadMore.
 * Positions from the load-more signal go only into the Robust proxy arguments; the default path
 * calls loadMore without them.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

public final class CollectMusicLoadMoreListener implements PreloadRecyclerViewConverter.LoadMoreListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final CollectMusicFragment fragment;

    CollectMusicLoadMoreListener(CollectMusicFragment collectMusicFragment) {
        this.fragment = collectMusicFragment;
    }

    @Override
    public final void onLoadMore(int lastVisiblePosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, this, patchRedirect, false, 62442).isSupported) {
            return;
        }
        CollectMusicFragment collectMusicFragment = this.fragment;
        // The fragment's redirect is checked here, before its loadMore, so a patch on the
        // fragment's paging handler can stop or replace the request.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, collectMusicFragment, CollectMusicFragment.patchRedirect, false, 62457).isSupported) {
            collectMusicFragment.loadMore();
        }
    }
}
