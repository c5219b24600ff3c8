/*
 * Title bar handler for the music recommend activity: back closes the activity, and the end button
 * checks and submits a recommendation. Submission needs a non-empty song name and a logged-in
 * user; otherwise it shows a toast or starts the login flow with a SubmitAfterLoginCallback. When
 * both hold, it shows the submitting dialog, posts ContentHeightTask and registers
 * ContentDismissListener. It then either runs SelectedMusicTask on a background executor or calls
 * submitRecommend with an empty string when no music path is set.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.async.task.executor.TaskExecutor;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.login.LoginHelper;
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog;

public final class MusicRecommendTitleBarListener implements TitleBarClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final MusicRecommendActivity outer;

    MusicRecommendTitleBarListener(MusicRecommendActivity musicRecommendActivity) {
        this.outer = musicRecommendActivity;
    }

    @Override
    public final void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 142526).isSupported) {
            return;
        }
        this.outer.finish();
    }

    @Override
    public final void onEndBtnClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 142525).isSupported) {
            // The name check comes first, so an empty name never brings up the login prompt.
            if (TextUtils.isEmpty(this.outer.editSongName.getText().toString())) {
                DmtToast.makeToastFromRes(this.outer, R.string.music_recommend_name_empty).show();
            } else if (!((IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false)).userService().isLogin()) {
                // Login is requested with recommend_music and click_music as its labels, and the
                // clicked view goes to SubmitAfterLoginCallback.
                LoginHelper.showLogin(this.outer, "recommend_music", "click_music", null, new SubmitAfterLoginCallback(view));
            } else {
                MusicRecommendActivity musicRecommendActivity = this.outer;
                // Shows the loading dialog and records the height of its content once laid out
                if (!PatchProxy.proxy(new Object[0], musicRecommendActivity, MusicRecommendActivity.patchRedirect, false, 142545).isSupported) {
                    // The dialog is stored on the activity so that ContentDismissListener and
                    // later steps can reach it.
                    musicRecommendActivity.loadingDialog = LoadingDialog.showLoading(musicRecommendActivity, musicRecommendActivity.getResources().getString(R.string.music_recommend_submitting));
                    View findViewById = musicRecommendActivity.loadingDialog.findViewById(R.id.loading_dialog_content);
                    if (findViewById != null) {
                        // The height is read after layout through post; if the content view is
                        // missing, loadingContentHeight stays unchanged.
                        findViewById.post(new ContentHeightTask(musicRecommendActivity, findViewById));
                    }
                    // On dismiss, the dialog's content layout is reset to
                    // music_recommend_loading_content.
                    musicRecommendActivity.loadingDialog.setOnDismissListener(new ContentDismissListener(musicRecommendActivity));
                }
                // A selected music file goes through SelectedMusicTask first; without one, the
                // recommendation is submitted at once with an empty argument.
                if (!TextUtils.isEmpty(this.outer.selectedMusicPath)) {
                    MusicRecommendActivity musicRecommendActivity2 = this.outer;
                    if (!PatchProxy.proxy(new Object[0], musicRecommendActivity2, MusicRecommendActivity.patchRedirect, false, 142556).isSupported) {
                        // Runs on TaskExecutor, off the UI thread.
                        TaskExecutor.submit(new SelectedMusicTask(musicRecommendActivity2));
                    }
                } else {
                    this.outer.submitRecommend("");
                }
            }
        }
    }
}
