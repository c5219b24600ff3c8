/*
 * Observer that writes each observed value, cast to String, straight into the fragment's
 * stringValue field.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseNewMusicListFragment$$Lambda$1 implements Observer {
    public static ChangeQuickRedirect quickRedirect;
    private final BaseNewMusicListFragment fragment;

    BaseNewMusicListFragment$$Lambda$1(BaseNewMusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // When the proxy reports isSupported true, stringValue is left unchanged.
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 62315).isSupported) {
            // A null value passes the cast and clears the field.
            this.fragment.stringValue = (String) obj;
        }
    }
}
