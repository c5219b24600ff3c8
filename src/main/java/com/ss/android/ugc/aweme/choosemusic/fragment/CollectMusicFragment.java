/*
 * Shows the user's favourite music, paging the collect list endpoint by cursor and count through
 * its own load-more listener, and refreshes on each collect event that the shared search view
 * model posts while the view exists.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;

import io.reactivex.Single;

/** One's favourite music; it loads again whenever a music is added to or removed from favourites. */
public class CollectMusicFragment extends BaseNewMusicListFragment {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected Single<MusicListResponse> fetch(long cursor, int count) {
        return ChooseMusicApi.create().collectList(cursor, count);
    }

    @Override
    protected PreloadRecyclerViewConverter.LoadMoreListener createLoadMoreListener() {
        return new CollectMusicLoadMoreListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lifecycle owner ends this observation when the view is destroyed, so a
        // recreated view does not add a second observer. Null events and events with any other key
        // are ignored.
        searchViewModel.musicEvents.observe(getViewLifecycleOwner(), event -> {
            if (event != null && MusicSearchViewModel.KEY_COLLECT_RESULT.equals(event.getKey())) {
                refresh();
            }
        });
    }
}
