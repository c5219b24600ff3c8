/*
 * Wires three views from the fragment's layout into its fields at construction, then clears them
 * in unbind. The constructor must run against the inflated root view. Unbind gives up the fragment
 * reference and nulls the fields so the views are not held afterwards.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class BaseNewMusicListFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    private BaseNewMusicListFragment target;

    public BaseNewMusicListFragment_ViewBinding(BaseNewMusicListFragment baseNewMusicListFragment, View view) {
        this.target = baseNewMusicListFragment;
        // ButterKnife's required lookups throw if the id is absent from the view, or for typed
        // lookups if the view has another class, so a bad layout fails here.
        baseNewMusicListFragment.mListView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.tools_new_music_list, "field 'mListView'", RecyclerView.class);
        baseNewMusicListFragment.mStatusView = (DmtStatusView) Utils.findRequiredViewAsType(view, R.id.poi_collect_status, "field 'mStatusView'", DmtStatusView.class);
        // No cast is needed here because the field is used as a plain View.
        baseNewMusicListFragment.mBackgroundView = Utils.findRequiredView(view, R.id.tools_new_music_list_background, "field 'mBackgroundView'");
    }

    @Override
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62371).isSupported) {
            BaseNewMusicListFragment baseNewMusicListFragment = this.target;
            if (baseNewMusicListFragment != null) {
                // Clearing target first makes a second unbind reach the exception below.
                this.target = null;
                baseNewMusicListFragment.mListView = null;
                baseNewMusicListFragment.mStatusView = null;
                baseNewMusicListFragment.mBackgroundView = null;
                return;
            }
            // Reached only when target is already null, which means unbind was called twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
