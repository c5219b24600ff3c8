/*
 * Restores the loading dialog's content view to the music_recommend_loading_content layout
 * whenever that dialog is dismissed. The title bar listener registers it on the dialog when a
 * recommendation submission starts.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class ContentDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the activity that owns loadingDialog. The dialog is read when the dismiss happens,
     * not captured here.
     */
    final MusicRecommendActivity activity;

    ContentDismissListener(MusicRecommendActivity musicRecommendActivity) {
        this.activity = musicRecommendActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // This is the Robust patch hook: if a loaded patch handles the call, the layout reset is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 142540).isSupported) {
            this.activity.loadingDialog.setContentView(R.layout.music_recommend_loading_content);
        }
    }
}
