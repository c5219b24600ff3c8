/*
 * Runs the library's keyword search. search checks the keyword and resets the cursor. load keeps
 * one request at a time, running it on the io scheduler and delivering on the main thread.
 * onResults replaces the rows for a first page and appends them for a load-more. A row tap picks
 * the music, and the collect action redraws the list once the ToastPresenter reports back.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.choosemusic.MusicModels;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.view.MusicResultListView;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.music.presenter.ToastPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The music library's search: the field, the "Search" text and the results, paged; a tap picks one. */
public class OnlineMusicFragment extends Fragment implements LoadMoreRecyclerViewAdapter.LoadMoreListener {
    public static ChangeQuickRedirect patchRedirect;
    private static final int PAGE = 10;
    private static final int TYPE_LIBRARY = 4;

    public EditText mSearchEditView;
    private MusicResultListView resultList;
    private ToastPresenter toastPresenter;
    private Disposable request;
    private String keyword;
    /**
     * Cursor for the next page: 0 for a new keyword, then whatever value each response returns.
     */
    private long cursor;
    private boolean hasMore;
    /**
     * True from load until its response or error arrives. loadMore checks it so that only one page
     * request is in flight.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tools_online_music_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchEditView = view.findViewById(R.id.tools_online_music_search_edit);
        view.findViewById(R.id.tools_online_music_search_go).setOnClickListener(new OnlineMusicSearchClickListener(this));
        resultList = new MusicResultListView(getContext(), view.findViewById(R.id.tools_online_music_list), this, TYPE_LIBRARY);
        resultList.musicItemListener = (holder, itemView, music, position) -> ChooseMusicActivity.pick(getActivity(), music);
        // onInitialized builds the adapter, so the item listener must be set before it.
        resultList.onInitialized();
        toastPresenter = new ToastPresenter(requireContext());
        resultList.setAdapterListener((music, position) -> toastPresenter.collect(music, 1,
                result -> resultList.adapter.notifyDataSetChanged()));
    }

    /** Searches the keyword; an empty one is not sent. */
    public void search(String keyword) {
        KeyboardUtils.hideKeyboard(mSearchEditView);
        // A blank keyword only shows a toast. The old keyword and cursor are kept, so loadMore can
        // still continue an earlier search.
        if (keyword.trim().isEmpty()) {
            DmtToast.makeNeutralToast(getContext(), R.string.tools_music_search_empty).show();
            return;
        }
        this.keyword = keyword;
        // Cursor 0 starts at the first page, and load(false) replaces the rows instead of
        // appending.
        cursor = 0;
        load(false);
    }

    @Override
    public void loadMore() {
        if (hasMore && !loading && keyword != null) {
            load(true);
        }
    }

    private void load(boolean more) {
        loading = true;
        // The earlier request is disposed first, so a late response for an old keyword cannot
        // overwrite the new rows.
        if (request != null) {
            request.dispose();
        }
        request = ChooseMusicApi.create().search(keyword, cursor, PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResults(response, more), error -> {
                    // Clearing loading lets a later loadMore retry. The cursor and hasMore keep
                    // their values.
                    loading = false;
                    resultList.showLoadMoreError();
                });
    }

    private void onResults(MusicListResponse response, boolean more) {
        loading = false;
        cursor = response.cursor;
        // Paging continues only when hasMore is exactly 1.
        hasMore = response.hasMore == 1;
        if (more) {
            resultList.addData(MusicModels.of(response.musicList), hasMore);
        } else {
            resultList.setData(MusicModels.of(response.musicList), hasMore);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a response from reaching the result list after its views are gone.
        if (request != null) {
            request.dispose();
        }
        toastPresenter.unbind();
        super.onDestroyView();
    }
}
