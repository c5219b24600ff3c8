/*
 * Loads two cursor-paged feeds from ChooseMusicApi, playlists into sheetListView and recommended
 * music into listView, on the io scheduler, with results delivered on the main thread. Each feed
 * keeps its own cursor, hasMore and loading flag; a cursor of 0 marks the first page, which
 * replaces that list's rows, while later pages append. Every request joins one CompositeDisposable
 * that onDestroyView clears, also resetting both cursors so a recreated view starts from the first
 * pages. Favourite toggles made here are posted to the shared MusicSearchViewModel, and any
 * KEY_COLLECT_RESULT event, from this page or another, reaches handleMusicResult, an empty hook
 * for subclasses.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent;
import com.ss.android.ugc.aweme.choosemusic.MusicCollectPresenter;
import com.ss.android.ugc.aweme.choosemusic.MusicModels;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicCollectionListResponse;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.MusicResultListView;
import com.ss.android.ugc.aweme.choosemusic.view.MusicSheetListView;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The picker's discover tab: the library's playlists (a tap opens one) over the recommended music,
 * both paged. The picker's favourite changes come to handleMusicResult.
 */
public class BaseDiscoverMusicFragment extends Fragment implements LoadMoreRecyclerViewAdapter.LoadMoreListener {
    /**
     * List type codes handed to the list views; the search list uses 2.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_SHEET = 3;
    /**
     * Number of items asked for in each request of either feed.
     */
    private static final int PAGE = 10;

    protected MusicResultListView listView;
    protected MusicSheetListView sheetListView;
    protected MusicSearchViewModel searchViewModel;
    /**
     * clear() disposes the pending requests but leaves the container usable for the loads of a
     * recreated view.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * 0 means the first page of recommended music has not arrived; onMusic replaces the cursor
     * with the server's.
     */
    private long cursor;
    private boolean hasMore;
    private boolean loading;
    private long sheetCursor;
    private boolean sheetHasMore;
    private boolean sheetLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tools_discover_music_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchViewModel = new ViewModelProvider(requireActivity()).get(MusicSearchViewModel.class);
        // Taps open a playlist through openCollection, and scrolling near the end calls
        // loadMoreSheets.
        sheetListView = new MusicSheetListView(getContext(), view.findViewById(R.id.tools_discover_sheet_list),
                this::openCollection, this::loadMoreSheets, TYPE_SHEET);
        sheetListView.onInitialized();
        listView = new MusicResultListView(getContext(), view.findViewById(R.id.tools_discover_music_list), this, TYPE_RECOMMEND);
        listView.musicItemListener = (holder, itemView, music, position) -> ChooseMusicActivity.pick(getActivity(), music);
        listView.onInitialized();
        // Toggles the favourite with 0 as the source, redraws the rows, then tells the other pages
        // through musicEvents.
        listView.setAdapterListener((music, position) -> MusicCollectPresenter.toggle(music, 0, result -> {
            listView.adapter.notifyDataSetChanged();
            searchViewModel.musicEvents.setValue(new DataEvent(MusicSearchViewModel.KEY_COLLECT_RESULT, result));
        }));
        // Hears favourite changes from this page and from the others for as long as the view
        // lives.
        searchViewModel.musicEvents.observe(getViewLifecycleOwner(), event -> {
            if (event != null && MusicSearchViewModel.KEY_COLLECT_RESULT.equals(event.getKey())) {
                handleMusicResult(event);
            }
        });
        // The two feeds start together and page independently.
        loadSheets();
        loadMusic();
    }

    private void openCollection(MusicCollectionItem collection, int position) {
        // The detail page is added over the activity's content with a back-stack entry, so Back
        // removes it and reveals this tab unchanged underneath.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MusicClassDetailFragment.newInstance(collection))
                .addToBackStack(null)
                .commit();
    }

    private void loadSheets() {
        // Set before the request so that repeated load-more calls are ignored while a page is in
        // flight.
        sheetLoading = true;
        requests.add(ChooseMusicApi.create().collections(sheetCursor, PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSheets, error -> {
                    // On error the cursor stays as it was, so the next load-more asks for the same
                    // page again.
                    sheetLoading = false;
                    sheetListView.showLoadMoreError();
                }));
    }

    private void loadMoreSheets() {
        // sheetHasMore starts false, so no further page is asked for until the first page reports
        // more.
        if (sheetHasMore && !sheetLoading) {
            loadSheets();
        }
    }

    private void onSheets(MusicCollectionListResponse response) {
        sheetLoading = false;
        // Decided before the cursor is overwritten: with the cursor at 0 the page replaces the
        // list, and if the server returns cursor 10, the next page is appended.
        boolean first = sheetCursor == 0;
        sheetCursor = response.cursor;
        // Only 1 means more pages; any other value ends the paging.
        sheetHasMore = response.hasMore == 1;
        if (first) {
            sheetListView.setData(response.collections, sheetHasMore);
        } else {
            sheetListView.addData(response.collections, sheetHasMore);
        }
    }

    private void loadMusic() {
        loading = true;
        requests.add(ChooseMusicApi.create().recommendList(cursor, PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMusic, error -> {
                    loading = false;
                    listView.showLoadMoreError();
                }));
    }

    private void onMusic(MusicListResponse response) {
        loading = false;
        boolean first = cursor == 0;
        cursor = response.cursor;
        hasMore = response.hasMore == 1;
        if (first) {
            // The list is always given true for more, and the end footer comes from
            // onLoadMoreEmpty below when the server reports no more.
            listView.setData(MusicModels.of(response.musicList), true);
        } else {
            listView.addData(MusicModels.of(response.musicList), true);
        }
        if (!hasMore) {
            onLoadMoreEmpty();
        }
    }

    /** The recommended music's next page. */
    @Override
    public void loadMore() {
        // Skips the call when the last page reported no more or a request is still pending.
        if (hasMore && !loading) {
            loadMusic();
        }
    }

    /** The recommended music has no more pages. */
    public void onLoadMoreEmpty() {
        listView.showLoadMoreEmpty();
    }

    /** A music was added to or removed from favourites on one of the picker's pages. */
    public void handleMusicResult(DataEvent kvData) {
    }

    @Override
    public void onDestroyView() {
        // Disposing the requests keeps late responses from reaching the destroyed views; the zero
        // cursors make the next view's first pages replace rather than append.
        requests.clear();
        loading = false;
        sheetLoading = false;
        cursor = 0;
        sheetCursor = 0;
        super.onDestroyView();
    }
}
