package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.holder.MusicClip;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicListListener;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.music.adapter.MusicAdapterFactory;

import java.util.List;

/**
 * A titled list of the music pages over a view holding a title (tools_music_list_title) and a list
 * (tools_music_list_recycler). The adapter is made by the subclass in onInitialized, which the owner
 * calls once it has set the item listener; pages then come in through setData and addData.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMusicListView<T> {
    protected final Context context;
    public final View rootView;
    public final TextView mTitleBar;
    public final RecyclerView mRecyclerView;
    public BaseAdapter adapter;
    public MusicItemClickListener musicItemListener;
    public MusicAdapterFactory<MusicClip> musicAdapterFactory;
    public MusicListListener listListener;
    protected final LoadMoreRecyclerViewAdapter.LoadMoreListener loadMoreListener;
    /** Which list of the page this is (the owner's number for it). */
    public final int type;

    public BaseMusicListView(Context context, View view, MusicListListener listListener, int titleRes,
            LoadMoreRecyclerViewAdapter.LoadMoreListener loadMoreListener, MusicAdapterFactory<MusicClip> factory, int type) {
        this.context = context;
        this.rootView = view;
        this.listListener = listListener;
        this.loadMoreListener = loadMoreListener;
        this.musicAdapterFactory = factory;
        this.type = type;
        mTitleBar = view.findViewById(R.id.tools_music_list_title);
        mTitleBar.setText(titleRes);
        mRecyclerView = view.findViewById(R.id.tools_music_list_recycler);
    }

    public abstract BaseAdapter createAdapter();

    /** Makes the adapter and shows the (empty) list. */
    public void onInitialized() {
        adapter = createAdapter();
        adapter.setLoadMoreListener(loadMoreListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    /** Shows a first page; the footer then asks for more, or says the list ends. */
    public void setData(List<T> items, boolean hasMore) {
        adapter.setData(items);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            showLoadMoreEmpty();
        }
    }

    /** Appends a further page. */
    public void addData(List<T> items, boolean hasMore) {
        adapter.addData(items);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            showLoadMoreEmpty();
        }
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public void showLoadMoreEmpty() {
        adapter.showLoadMoreEmpty();
    }

    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }
}
