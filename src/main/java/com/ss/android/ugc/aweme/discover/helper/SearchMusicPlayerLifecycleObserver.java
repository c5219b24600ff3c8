/*
 * Links music download status to a loading dialog in an activity and, when a download ends with a
 * usable file, starts video recording with that music. onCreate gets the activity's
 * MusicPlayHelper view model and observes its downloadStatus; onDestroy dismisses the dialog and
 * removes the observer. Status 1 and 2 show or update the dialog. Status 3 closes it and passes
 * the music to MusicRecordLoader through the async external service, and status 4 closes it and
 * may show a toast. dismissDialog resets progressDialog to null, so the next progress status
 * creates a fresh dialog.
 */
package com.ss.android.ugc.aweme.discover.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ar.ShootEnterHelper;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog;

public class SearchMusicPlayerLifecycleObserver implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public because MusicRecordLoader reads it to start recording on this activity.
     */
    public FragmentActivity activity;
    public LoadingDialog progressDialog;
    private MusicPlayHelper musicPlayHelper;
    /**
     * Kept in a field so that onDestroy can remove exactly the instance registered in onCreate.
     */
    private Observer musicStateObserver = new Observer<MusicDownloadStatus>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(MusicDownloadStatus musicDownloadStatus) {
            // Null statuses and codes other than 1 to 4 are ignored.
            if (!PatchProxy.proxy(new Object[]{musicDownloadStatus}, this, changeQuickRedirect, false, 84726).isSupported && musicDownloadStatus != null) {
                switch (musicDownloadStatus.status) {
                    case 1:
                        // Status 1 creates the dialog only if none is open, and then always sets
                        // it to determinate.
                        if (SearchMusicPlayerLifecycleObserver.this.progressDialog == null) {
                            SearchMusicPlayerLifecycleObserver.this.progressDialog = LoadingDialog.showLoading(SearchMusicPlayerLifecycleObserver.this.activity, SearchMusicPlayerLifecycleObserver.this.activity.getResources().getString(R.string.search_music_downloading));
                        }
                        SearchMusicPlayerLifecycleObserver.this.progressDialog.setIndeterminate(false);
                        return;
                    case 2:
                        // A dialog created by status 2 is made determinate before the percent is
                        // applied; an existing dialog only gets the new percent.
                        if (SearchMusicPlayerLifecycleObserver.this.progressDialog == null) {
                            SearchMusicPlayerLifecycleObserver.this.progressDialog = LoadingDialog.showLoading(SearchMusicPlayerLifecycleObserver.this.activity, SearchMusicPlayerLifecycleObserver.this.activity.getResources().getString(R.string.search_music_downloading));
                            SearchMusicPlayerLifecycleObserver.this.progressDialog.setIndeterminate(false);
                        }
                        SearchMusicPlayerLifecycleObserver.this.progressDialog.setProgress(musicDownloadStatus.percent);
                        return;
                    case 3:
                        // The dialog is filled to 100 before it is dismissed. Recording starts
                        // only if toVideoProgress, a non-empty musicPath and a musicModel are all
                        // present; otherwise the dialog simply closes.
                        if (SearchMusicPlayerLifecycleObserver.this.progressDialog != null) {
                            SearchMusicPlayerLifecycleObserver.this.progressDialog.setProgress(100);
                        }
                        SearchMusicPlayerLifecycleObserver.this.dismissDialog();
                        if (musicDownloadStatus.toVideoProgress != null && !TextUtils.isEmpty(musicDownloadStatus.toVideoProgress.musicPath) && musicDownloadStatus.toVideoProgress.musicModel != null) {
                            SearchMusicPlayerLifecycleObserver observer = SearchMusicPlayerLifecycleObserver.this;
                            String musicPath = musicDownloadStatus.toVideoProgress.musicPath;
                            MusicModel musicModel = musicDownloadStatus.toVideoProgress.musicModel;
                            if (!PatchProxy.proxy(new Object[]{musicPath, musicModel}, observer, SearchMusicPlayerLifecycleObserver.changeQuickRedirect, false, 84728).isSupported) {
                                // The enter-from value is set before the record config is built
                                // and the service is requested, so the recorder sees it when
                                // MusicRecordLoader runs.
                                ShootEnterHelper.setEnterFrom("search_result");
                                RecordConfig build = new RecordConfig.Builder().shootWay("search_music").translationType(3).musicPath(musicPath).musicOrigin("search_result").build();
                                ((IExternalService) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)).asyncService(new MusicRecordLoader(observer, build, musicModel));
                                return;
                            }
                            return;
                        }
                        return;
                    case 4:
                        SearchMusicPlayerLifecycleObserver.this.dismissDialog();
                        // Only a positive errorMsg produces a toast; zero or a negative value
                        // closes the dialog without a message.
                        if (musicDownloadStatus.errorMsg > 0) {
                            DmtToast.showToast(SearchMusicPlayerLifecycleObserver.this.activity, musicDownloadStatus.errorMsg);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    };

    public SearchMusicPlayerLifecycleObserver(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84729).isSupported) {
            // ViewModelProviders.of(activity) returns the same view model instance to every caller
            // in this activity, so a download started elsewhere in the activity reports its status
            // here.
            this.musicPlayHelper = ViewModelProviders.of(this.activity).get(MusicPlayHelper.class);
            this.musicPlayHelper.downloadStatus.observe(this.activity, this.musicStateObserver, false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84730).isSupported) {
            dismissDialog();
            MusicPlayHelper musicPlayHelper2 = this.musicPlayHelper;
            // Null-checked because onDestroy can run without onCreate having set the helper, for
            // example when a patch handled onCreate.
            if (musicPlayHelper2 != null) {
                musicPlayHelper2.downloadStatus.removeObserver(this.musicStateObserver);
            }
        }
    }

    public final void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84731).isSupported) {
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Cleared even if no dialog was open, so the next status 1 or 2 builds a new dialog
            // instead of reusing a dismissed one.
            this.progressDialog = null;
        }
    }
}
