/*
 * Base list view for MusicModel rows that builds a MusicAdapter and forwards settings into it.
 * createAdapter gives the adapter the item listener and adapter factory kept by BaseMusicListView.
 * The setters for the adapter listener, search callback and empty state write into the adapter
 * only when it is a MusicAdapter. So they do nothing while the adapter is null or when a redirect
 * supplied another type. Subclasses fill the list in setupContent, which onInitialized calls after
 * the base initialization.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchCallback;
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicAdapter;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicAdapterListener;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicListListener;
import com.ss.android.ugc.aweme.choosemusic.holder.MusicClip;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.music.adapter.MusicAdapterFactory;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public abstract class MusicListView extends BaseMusicListView<MusicModel> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BaseAdapter createAdapter() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62870);
        if (patchResult.isSupported) {
            return (BaseAdapter) patchResult.result;
        }
        // The adapter gets the values these inherited fields hold at this call; reassigning the
        // fields later does not reach an adapter already built.
        MusicAdapter musicAdapter = new MusicAdapter(this.musicItemListener);
        musicAdapter.musicAdapterFactory = this.musicAdapterFactory;
        return musicAdapter;
    }

    public final void setAdapterListener(MusicAdapterListener musicAdapterListener) {
        if (this.adapter instanceof MusicAdapter) {
            ((MusicAdapter) this.adapter).adapterListener = musicAdapterListener;
        }
    }

    public final void setSearchCallback(MusicSearchCallback musicSearchCallback) {
        if (this.adapter instanceof MusicAdapter) {
            ((MusicAdapter) this.adapter).searchCallback = musicSearchCallback;
        }
    }

    @Override
    public final void onInitialized() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62869).isSupported) {
            // setupContent runs only after the base initialization, and both are skipped when the
            // redirect takes over.
            super.onInitialized();
            setupContent();
        }
    }

    public MusicListView(Context context, View view, MusicListListener musicListListener, LoadMoreRecyclerViewAdapter.LoadMoreListener loadMoreListener, MusicAdapterFactory<MusicClip> musicAdapterFactory, int type) {
        // A title string goes to the base, but the title bar is hidden right after, so it never
        // shows.
        super(context, view, musicListListener, R.string.tools_music_list_title, loadMoreListener, musicAdapterFactory, type);
        this.mTitleBar.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) this.mRecyclerView.getLayoutParams()).topMargin = (int) UIUtils.dip2Px(this.mRecyclerView.getContext(), 10.0f);
        // Turns off the overscroll edge effect at both ends of the list.
        this.mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public final void setEmptyStateEnabled(boolean enabled) {
        if (this.adapter instanceof MusicAdapter) {
            ((MusicAdapter) this.adapter).emptyStateEnabled = enabled;
        }
    }

    /**
     * Called once from onInitialized, after the base setup has run.
     */
    public abstract void setupContent();
}
