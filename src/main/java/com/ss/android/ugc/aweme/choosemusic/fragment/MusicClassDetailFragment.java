/*
 * Lists one playlist's music. newInstance stores the playlist as a serializable argument, each
 * fetch reads it back to page that playlist's feed by cursor, and onViewCreated shows its name in
 * the list title.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

import io.reactivex.Single;

/** The music of one playlist of the library (argument "collection"), under its name. */
public class MusicClassDetailFragment extends BaseNewMusicListFragment {
    public static ChangeQuickRedirect patchRedirect;
    public static final String ARG_COLLECTION = "collection";

    /**
     * The argument must be set before fetch or onViewCreated runs, because requireArguments throws
     * when the fragment has no arguments.
     */
    public static MusicClassDetailFragment newInstance(MusicCollectionItem collection) {
        MusicClassDetailFragment fragment = new MusicClassDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COLLECTION, collection);
        fragment.setArguments(args);
        return fragment;
    }

    private MusicCollectionItem collection() {
        return (MusicCollectionItem) requireArguments().getSerializable(ARG_COLLECTION);
    }

    @Override
    protected Single<MusicListResponse> fetch(long cursor, int count) {
        // A null playlist id is sent as an empty string, so the request is still made rather than
        // failing here.
        String mcId = collection().mcId;
        return ChooseMusicApi.create().collectionFeed(mcId == null ? "" : mcId, cursor, count);
    }

    @Override
    protected PreloadRecyclerViewConverter.LoadMoreListener createLoadMoreListener() {
        return new MusicClassDetailLoadMoreListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tools_new_music_list_title);
        title.setText(collection().mcName);
        title.setVisibility(View.VISIBLE);
        // A clickable root consumes taps on the empty parts of this page instead of letting them
        // pass to views beneath it.
        view.setClickable(true);
    }
}
