/*
 * Feeds the shared music list with music that has lyrics: fetch passes the cursor and page size
 * straight to the lyricList endpoint, and paging goes through a load-more listener bound to this
 * fragment.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

import io.reactivex.Single;

/** Music with lyrics. */
public class LyricMusicListFragment extends BaseNewMusicListFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected Single<MusicListResponse> fetch(long cursor, int count) {
        return ChooseMusicApi.create().lyricList(cursor, count);
    }

    @Override
    protected PreloadRecyclerViewConverter.LoadMoreListener createLoadMoreListener() {
        return new LyricMusicListLoadMoreListener(this);
    }
}
