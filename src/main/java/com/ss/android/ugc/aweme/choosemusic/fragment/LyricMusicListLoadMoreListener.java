/*
 * Passes load-more signals from the lyric music list's preloading recycler view to the fragment's
 * loadMore. The two integer arguments are boxed into each Robust proxy call so patches can see
 * them, while the unpatched path drops them.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

public final class LyricMusicListLoadMoreListener implements PreloadRecyclerViewConverter.LoadMoreListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final LyricMusicListFragment fragment;

    LyricMusicListLoadMoreListener(LyricMusicListFragment lyricMusicListFragment) {
        this.fragment = lyricMusicListFragment;
    }

    @Override
    public final void onLoadMore(int lastVisiblePosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, this, patchRedirect, false, 62478).isSupported) {
            return;
        }
        LyricMusicListFragment lyricMusicListFragment = this.fragment;
        // Paging requests are not filtered here; every signal not claimed by a fragment patch
        // reaches loadMore.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(lastVisiblePosition), Integer.valueOf(itemCount)}, lyricMusicListFragment, LyricMusicListFragment.patchRedirect, false, 62481).isSupported) {
            lyricMusicListFragment.loadMore();
        }
    }
}
