/*
 * Base of the picker's paged music lists; a subclass supplies fetch(cursor, count) for its source.
 * refresh shows the loading status and asks for the first page, and loadMore asks for the next;
 * both go through load, which disposes any earlier request before sending a new one, so one
 * request at most is pending. A first page replaces the adapter's rows and resets the status view;
 * later pages append, and failures go to the status view or the footer. The list follows the
 * shared MusicSearchViewModel: its state shows or hides the mBackgroundView veil, and a tap on the
 * veil leaves the search through the nearest BaseChooseMusicFragment ancestor.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.MusicCollectPresenter;
import com.ss.android.ugc.aweme.choosemusic.MusicModels;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel;
import com.ss.android.ugc.aweme.choosemusic.StatusViewFactory;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicAdapter;
import com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicAdapterListener;
import com.ss.android.ugc.aweme.choosemusic.view.MusicItemClickListener;
import com.ss.android.ugc.aweme.choosemusic.view.PreloadRecyclerViewConverter;
import com.ss.android.ugc.aweme.choosemusic.viewholder.MusicItemViewHolder;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import butterknife.Unbinder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged music list of the picker's tabs: the first page on show (a status view while it loads, an
 * empty or error state with a retry), the next one as the end of the list nears. A tap picks a music;
 * the favourite switch adds or removes it. While the search bar is in use a veil covers the list; a
 * tap on it leaves the search.
 */
public abstract class BaseNewMusicListFragment extends Fragment implements MusicItemClickListener, MusicAdapterListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Items asked for in each request.
     */
    public static final int PAGE = 10;

    /** What a tap on the veil does. */
    public interface ActionListener {
        void onAction();
    }

    public RecyclerView mListView;
    public DmtStatusView mStatusView;
    public View mBackgroundView;
    public MusicAdapter musicAdapter;
    /**
     * Set to leaveSearch in onViewCreated.
     */
    public ActionListener actionListener;
    public View.OnClickListener statusClickListener;
    /** The search keyword of the picker. */
    public String stringValue;
    protected MusicSearchViewModel searchViewModel;
    private Unbinder unbinder;
    /**
     * The one pending page request, disposed before each new load and in onDestroyView.
     */
    private Disposable request;
    /**
     * 0 asks for the first page; each successful page stores the server's next cursor.
     */
    private long cursor;
    private boolean hasMore;
    private boolean loading;

    /** A page of this list from the server. */
    protected abstract Single<MusicListResponse> fetch(long cursor, int count);

    /** The listener the list's preloading calls; subclasses hand it their own. */
    protected PreloadRecyclerViewConverter.LoadMoreListener createLoadMoreListener() {
        return new BaseNewMusicListLoadMoreListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tools_new_music_list_fragment, container, false);
        // Released and nulled in onDestroyView.
        unbinder = new BaseNewMusicListFragment_ViewBinding(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musicAdapter = new MusicAdapter(this);
        musicAdapter.adapterListener = this;
        musicAdapter.emptyStateEnabled = true;
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(musicAdapter);
        // The converter gets the listener from createLoadMoreListener, so an override takes effect
        // here.
        new PreloadRecyclerViewConverter(mListView, 2, createLoadMoreListener());
        statusClickListener = v -> refresh();
        mStatusView.setBuilder(StatusViewFactory.INSTANCE.createStatusView(getContext(),
                new BaseNewMusicListStatusClickListener(this)));
        mBackgroundView.setOnClickListener(new BaseNewMusicListClickListener(this));
        // The veil's tap handler, ending the search.
        actionListener = this::leaveSearch;
        searchViewModel = new ViewModelProvider(requireActivity()).get(MusicSearchViewModel.class);
        // Both observers are tied to the view's lifecycle and end with it.
        searchViewModel.keywordLiveData().observe(getViewLifecycleOwner(), new BaseNewMusicListFragment$$Lambda$1(this));
        searchViewModel.stateLiveData().observe(getViewLifecycleOwner(), new BaseNewMusicListFragment$$Lambda$0(this));
        // The first page is asked for only after the adapter and status view exist, since onPage
        // writes to both.
        refresh();
    }

    private void leaveSearch() {
        Fragment parent = getParentFragment();
        // Walks up the parent chain past any intermediate fragment, such as the tab host, to the
        // first BaseChooseMusicFragment.
        while (parent != null && !(parent instanceof BaseChooseMusicFragment)) {
            parent = parent.getParentFragment();
        }
        // With a host, cancelSearch also empties the bar; without one, only the state is set to
        // IDLE.
        if (parent != null) {
            ((BaseChooseMusicFragment) parent).cancelSearch();
        } else {
            searchViewModel.stateLiveData().setValue(MusicSearchViewModel.STATE_IDLE);
        }
    }

    /** The search state changed: the veil covers the list unless the tabs are in plain use. */
    void onIntegerValueChanged(Integer state) {
        // Null or idle leaves the list uncovered; typing or results covers it.
        boolean veiled = state != null && state != MusicSearchViewModel.STATE_IDLE;
        mBackgroundView.setVisibility(veiled ? View.VISIBLE : View.GONE);
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        // hasMore is cleared so that loadMore does nothing until the first page says more exist.
        cursor = 0;
        hasMore = false;
        mStatusView.showLoading();
        load(false);
    }

    /** The next page, if there is one and none is loading. */
    public void loadMore() {
        // Ignored at the end of the list or while a page is loading.
        if (!hasMore || loading) {
            return;
        }
        musicAdapter.showLoadMoreLoading();
        load(true);
    }

    private void load(boolean more) {
        loading = true;
        // Disposing the older request means, for example, that a refresh during a load-more drops
        // the pending page instead of appending it after the new first page.
        if (request != null) {
            request.dispose();
        }
        request = fetch(cursor, PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPage(response, more), error -> onPageFailed(more));
    }

    private void onPage(MusicListResponse response, boolean more) {
        loading = false;
        // A nonzero status_code counts as a failure, and the cursor is left unchanged, so a retry
        // asks for the same page.
        if (response.status_code != 0) {
            onPageFailed(more);
            return;
        }
        cursor = response.cursor;
        // Only 1 means more pages.
        hasMore = response.hasMore == 1;
        if (more) {
            musicAdapter.addData(MusicModels.of(response.musicList));
        } else {
            // Only a first page resets the status view, clearing the loading or error state shown
            // by refresh.
            mStatusView.reset();
            musicAdapter.setData(MusicModels.of(response.musicList));
        }
        // The footer is reset for further loading, or shows the end when the server reports no
        // more pages.
        if (hasMore) {
            musicAdapter.resetLoadMoreState();
        } else {
            musicAdapter.showLoadMoreEmpty();
        }
    }

    private void onPageFailed(boolean more) {
        // Clearing loading allows a retry; a later page failure shows in the footer, a first page
        // failure in the status view.
        loading = false;
        if (more) {
            musicAdapter.showLoadMoreError();
        } else {
            mStatusView.showError();
        }
    }

    @Override
    public void onItemClick(MusicItemViewHolder holder, View view, MusicModel music, int position) {
        ChooseMusicActivity.pick(getActivity(), music);
    }

    @Override
    public void onCollect(MusicModel music, int position) {
        // Toggles with 0 as the source; the callback posts KEY_COLLECT_RESULT to the shared view
        // model and then posts a redraw of the rows to mListView.
        MusicCollectPresenter.toggle(music, 0, new BaseNewMusicListFragment$1(this));
    }

    @Override
    public void onDestroyView() {
        // Disposing the request keeps a late page from touching views after they are unbound;
        // nulling unbinder prevents a second unbind.
        if (request != null) {
            request.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
