/*
 * When run, refreshes the music adapter of the fragment reached through the held callback's this$0
 * field. Robust is consulted first for this runnable and then for the callback, so either can
 * replace the refresh.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicAdapter;

public final class MusicAdapterRefreshRunnable implements Runnable {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicListFragment$1 callback;

    MusicAdapterRefreshRunnable(BaseNewMusicListFragment$1 baseNewMusicListFragment$1) {
        this.callback = baseNewMusicListFragment$1;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62320).isSupported) {
            return;
        }
        BaseNewMusicListFragment$1 baseNewMusicListFragment$1 = this.callback;
        if (!PatchProxy.proxy(new Object[0], baseNewMusicListFragment$1, BaseNewMusicListFragment$1.patchRedirect, false, 62321).isSupported) {
            // The adapter is read at run time, not when the runnable was built, and may be null;
            // the refresh is then skipped.
            MusicAdapter musicAdapter = baseNewMusicListFragment$1.this$0.musicAdapter;
            if (musicAdapter != null) {
                musicAdapter.refresh();
            }
        }
    }
}
