/*
 * Turns a load-more signal from the preloading recycler view into a call to the fragment's
 * loadMore. Both position arguments are boxed and passed to Robust, first for this listener and
 * then for the fragment, but the default path ignores them.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

public final class BaseNewMusicListLoadMoreListener implements PreloadRecyclerViewConverter.LoadMoreListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicListFragment fragment;

    BaseNewMusicListLoadMoreListener(BaseNewMusicListFragment baseNewMusicListFragment) {
        this.fragment = baseNewMusicListFragment;
    }

    @Override
    public final void onLoadMore(int lastVisiblePosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, this, patchRedirect, false, 62317).isSupported) {
            return;
        }
        BaseNewMusicListFragment baseNewMusicListFragment = this.fragment;
        // When no fragment patch claims the call, paging always proceeds; nothing here checks the
        // position or count or filters repeated signals.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, baseNewMusicListFragment, BaseNewMusicListFragment.patchRedirect, false, 62348).isSupported) {
            baseNewMusicListFragment.loadMore();
        }
    }
}
