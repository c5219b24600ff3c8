/*
 * Observer that passes each observed value, cast to Integer, to the fragment's
 * onIntegerValueChanged.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseNewMusicListFragment$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect quickRedirect;
    private final BaseNewMusicListFragment fragment;

    BaseNewMusicListFragment$$Lambda$0(BaseNewMusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The body runs only when PatchProxy reports isSupported false; otherwise the call is
        // handled through quickRedirect.
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 62314).isSupported) {
            // A non-Integer value throws ClassCastException here.
            this.fragment.onIntegerValueChanged((Integer) obj);
        }
    }
}
