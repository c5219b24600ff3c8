/*
 * Feeds the shared music list with the hot list: fetch passes the cursor and page size straight to
 * the hotList endpoint, and paging goes through a load-more listener bound to this fragment.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

import io.reactivex.Single;

/** The hot music of the moment, most used first. */
public class HotMusicListFragment extends BaseNewMusicListFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected Single<MusicListResponse> fetch(long cursor, int count) {
        return ChooseMusicApi.create().hotList(cursor, count);
    }

    @Override
    protected PreloadRecyclerViewConverter.LoadMoreListener createLoadMoreListener() {
        return new HotMusicListLoadMoreListener(this);
    }
}
