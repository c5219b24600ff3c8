/*
 * ButterKnife binding that finds tools_music_tab_layout in the given root view, assigns it to
 * MusicTabView.tabLayout, and clears that reference on unbind. Binding happens once, in the
 * constructor, and unbind may succeed only once, because it nulls the target.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class MusicTabView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private MusicTabView target;

    public MusicTabView_ViewBinding(MusicTabView musicTabView, View view) {
        this.target = musicTabView;
        // findRequiredViewAsType fails if the id is missing or the view is not a DmtTabLayout; the
        // label names the field in that error.
        musicTabView.tabLayout = (DmtTabLayout) Utils.findRequiredViewAsType(view, R.id.tools_music_tab_layout, "field 'tabLayout'", DmtTabLayout.class);
    }

    @Override
    public final void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142585).isSupported) {
            MusicTabView musicTabView = this.target;
            if (musicTabView != null) {
                this.target = null;
                musicTabView.tabLayout = null;
                return;
            }
            // A second unbind reaches this point, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
