/*
 * Passes the player's progress callbacks on to the MusicLoadController that created it.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.player.listener.PlayProgressCallback;

public final class StateListenerAdapter implements PlayProgressCallback {

    public static ChangeQuickRedirect patchRedirect;
    private final MusicLoadController owner;

    StateListenerAdapter(MusicLoadController owner) {
        this.owner = owner;
    }

    /**
     * Unless the redirect handles the call, every progress report goes straight to
     * handlePlayProgress on the owner.
     */
    @Override
    public final void onPlayProgress(int state, int progress) {
        if (PatchProxy.proxy(new Object[]{4, progress}, this, patchRedirect, false, 62750).isSupported) {
            return;
        }
        // The state and the progress are passed on as the player gives them.
        owner.handlePlayProgress(state, progress);
    }
}
