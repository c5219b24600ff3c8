/*
 * Music play controller for the video edit page that decides whether a MusicModel may be played
 * and cancels recorded downloader tasks together. checkAvailable rejects a model with an invalid
 * play URL, a BAIDU-type model while the shield-music-SDK setting is on, and a model whose status
 * is 0, and it shows a centered toast saying why. cancelDownloads cancels every recorded id on the
 * shared Downloader and then runs the parent's cleanup. The constructor wires the host, a new
 * MusicPlayer and a MusicPlayHelper tagged video_edit_page with mode 1.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader;
import com.ss.android.ugc.aweme.music.MusicPlayHelper;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.player.MusicPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public final class MusicAvailabilityChecker extends MusicPlayController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ids of downloader tasks that cancelDownloads cancels; null entries are skipped.
     */
    private ArrayList<Integer> downloadIds = new ArrayList<>();
    /**
     * The last toast shown is kept so that a new message cancels the previous one instead of
     * queueing behind it.
     */
    private Toast toast;

    public MusicAvailabilityChecker(MusicPlayHost headHost) {
        this.host = headHost;
        player = new MusicPlayer();
        playHelper = new MusicPlayHelper(this.host.getContext(), true, true, true, "video_edit_page");
        playHelper.mode = 1;
    }

    /**
     * The last argument is ignored: duration is always LENGTH_SHORT, and the patch hook receives
     * 0.
     */
    private void showToast(Context context, String text, int i) {
        if (!PatchProxy.proxy(new Object[]{context, text, 0}, this, patchRedirect, false, 141922).isSupported) {
            if (this.toast != null) {
                this.toast.cancel();
            }
            this.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            if (this.toast != null) {
                this.toast.setGravity(Gravity.CENTER, 0, 0);
                ItemHost.showToast(this.toast);
            }
        }
    }

    @Override
    public final boolean checkAvailable(MusicModel musicModel, Context context) {
        boolean shieldMusicSdk;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{musicModel, context}, this, patchRedirect, false, 141920);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null model skips the URL check, and because both later tests also accept null, it is
        // reported as available.
        if (musicModel == null || musicModel.isPlayUrlValid()) {
            try {
                // If reading the settings throws ApiException, shielding is treated as off.
                shieldMusicSdk = SettingsReader.get().getShieldMusicSdk();
            } catch (ApiException e) {
                shieldMusicSdk = false;
            }
            // The model passes only when it is not shielded (the setting is off or the type is not
            // BAIDU) and its status is not 0.
            if ((!shieldMusicSdk || musicModel == null || musicModel.getMusicType() != MusicModel.MusicType.BAIDU) && (musicModel == null || musicModel.getMusicStatus() != 0)) {
                return true;
            }
            String offlineDesc = musicModel.getOfflineDesc();
            // Falls back to the generic offline string when the model gives no description.
            if (TextUtils.isEmpty(offlineDesc)) {
                offlineDesc = context.getString(R.string.music_offline_default);
            }
            showToast(context, offlineDesc, 0);
            return false;
        }
        // Reached only when the play URL is invalid.
        showToast(context, context.getString(R.string.music_url_invalid), 0);
        return false;
    }

    @Override
    public final void cancelDownloads() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 141921).isSupported) {
            // The Downloader is fetched for the host context even when there is nothing to cancel.
            Downloader instance = Downloader.getInstance(this.host.getContext());
            if (!CollectionUtils.isEmpty(this.downloadIds)) {
                Iterator it = this.downloadIds.iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    if (num != null) {
                        instance.cancel(num.intValue());
                    }
                }
            }
            // The parent cleanup runs after the recorded ids are cancelled, and it also runs when
            // the list is empty.
            super.cancelDownloads();
        }
    }
}
