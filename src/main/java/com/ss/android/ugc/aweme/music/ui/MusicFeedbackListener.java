/*
 * Cancels a running music load when the user dismisses the progress dialog. onCancel asks the
 * owning MusicDetailFragment's musicLoader to cancel the task keyed by the music id of the model
 * captured at construction.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicFeedbackListener implements CancelableProgressDialog.CancelListener {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    private final MusicModel musicModel;

    MusicFeedbackListener(MusicDetailFragment musicDetailFragment, MusicModel musicModel) {
        this.musicDetailFragment = musicDetailFragment;
        this.musicModel = musicModel;
    }

    @Override
    public final void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142291).isSupported) {
            MusicDetailFragment musicDetailFragment = this.musicDetailFragment;
            MusicModel musicModel = this.musicModel;
            if (!PatchProxy.proxy(new Object[]{musicModel}, musicDetailFragment, MusicDetailFragment.quickRedirect, false, 142376).isSupported) {
                // Cancellation goes by music id, so the model given to this listener must be the
                // one whose load opened the dialog.
                musicDetailFragment.musicLoader.cancel(musicModel.getMusicId());
            }
        }
    }
}
