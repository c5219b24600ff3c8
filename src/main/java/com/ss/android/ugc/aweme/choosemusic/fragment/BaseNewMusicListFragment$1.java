package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent;
import com.ss.android.ugc.aweme.choosemusic.MusicCollectPresenter;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel;
import com.ss.android.ugc.aweme.choosemusic.holder.MusicResultModel;

/**
 * Hears the outcome of a favourite change made in a list: the picker's pages are told, and the list's
 * rows are shown again once the main thread is free.
 */
public final class BaseNewMusicListFragment$1 implements MusicCollectPresenter.Callback {
    public static ChangeQuickRedirect patchRedirect;
    final BaseNewMusicListFragment this$0;

    BaseNewMusicListFragment$1(BaseNewMusicListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onCollectResult(MusicResultModel result) {
        if (this$0.searchViewModel != null) {
            this$0.searchViewModel.musicEvents.setValue(new DataEvent(MusicSearchViewModel.KEY_COLLECT_RESULT, result));
        }
        if (this$0.mListView != null) {
            this$0.mListView.post(new MusicAdapterRefreshRunnable(this));
        }
    }
}
