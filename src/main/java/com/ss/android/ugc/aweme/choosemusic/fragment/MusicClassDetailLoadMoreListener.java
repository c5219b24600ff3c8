/*
 * Forwards load-more signals from the music class detail list's preloading recycler view to the
 * fragment's loadMore. Each call passes through two Robust checks, this listener's redirect and
 * then the fragment's, with the position and count boxed for any patch.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

public final class MusicClassDetailLoadMoreListener implements PreloadRecyclerViewConverter.LoadMoreListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final MusicClassDetailFragment fragment;

    MusicClassDetailLoadMoreListener(MusicClassDetailFragment musicClassDetailFragment) {
        this.fragment = musicClassDetailFragment;
    }

    @Override
    public final void onLoadMore(int lastVisiblePosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, this, patchRedirect, false, 62487).isSupported) {
            return;
        }
        MusicClassDetailFragment musicClassDetailFragment = this.fragment;
        // Without a fragment patch, loadMore always runs; the position and count are not examined
        // on this path.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, musicClassDetailFragment, MusicClassDetailFragment.patchRedirect, false, 62491).isSupported) {
            musicClassDetailFragment.loadMore();
        }
    }
}
