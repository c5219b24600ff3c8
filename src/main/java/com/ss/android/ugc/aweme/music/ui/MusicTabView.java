package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout;

import butterknife.Unbinder;

/** The tab strip of the music pages, bound from a page's view. */
public class MusicTabView {
    public DmtTabLayout tabLayout;
    private Unbinder unbinder;

    public MusicTabView(View view) {
        unbinder = new MusicTabView_ViewBinding(this, view);
    }

    /** Lets the strip go when the page's view goes. */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
