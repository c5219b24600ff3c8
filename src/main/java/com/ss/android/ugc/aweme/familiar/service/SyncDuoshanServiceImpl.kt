/*
 * Decides whether the sync-to-Duoshan prompt dialog may appear on the home page or after
 * publishing, chooses its mode and text, and records the home-page guide's show count, show time
 * and dismissal. Each can-show method runs early-return vetoes on teenager mode, SyncService
 * blocks, experiment group, synced history, show counts, cooldowns and aweme count. The matching
 * try-show method reruns that check, then builds a SyncToDuoshanDialogParam and calls
 * SyncToDuoshanDialogFragment.show. State is shared through DuoshanSyncSetting,
 * PublishSyncDialogCounter, SyncService's cached aweme count and UserManager. syncToDuoshan sends
 * a full sync and reports the outcome to a listener on the main thread.
 */
package com.ss.android.ugc.aweme.familiar.service

import androidx.fragment.app.FragmentManager

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.ServiceLocator
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.familiar.DuoshanSyncSetting
import com.ss.android.ugc.aweme.familiar.experiment.SyncToDuoShanExperiment
import com.ss.android.ugc.aweme.familiar.g.SyncTracker
import com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogFragment
import com.ss.android.ugc.aweme.familiar.publishsync.SyncToDuoshanDialogParam
import com.ss.android.ugc.aweme.familiar.publishsync.a.PublishSyncDialogCounter
import com.ss.android.ugc.aweme.familiar.publishsync.api.SyncRequest
import com.ss.android.ugc.aweme.familiar.publishsync.api.SyncToDuoshanRepository
import com.ss.android.ugc.aweme.user.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers

class SyncDuoshanServiceImpl : ISyncDuoshanService {
    /**
     * lazy keeps the provider's first result for the life of this service instance, so a
     * syncAllText setting that changes after the first read is not picked up here.
     */
    private val allTextLazy = lazy(
            SyncAllTextProvider)
    private val syncAllText: String get() {
        // Every accessor and method below starts the same way: if a Robust hot patch claims the
        // call, its result is returned and the body is skipped.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95917)
        if (result.isSupported) {
            return result.result as String
        }
        return allTextLazy.value
    }
    private val singleTextLazy = lazy(SyncSingleTextProvider)
    private val syncSingleText: String get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95921)
        if (result.isSupported) {
            return result.result as String
        }
        return singleTextLazy.value
    }

    // Cached count, filled from the current user on first use
    private val awemeCount: Int get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95912)
        if (result.isSupported) {
            return result.result as Int
        }
        // -1 marks an unfilled cache in SyncService; this getter fills it from the current user
        // only while it is -1 and otherwise returns whatever SyncService holds.
        if (SyncService.getCachedAwemeCount() == -1) {
            SyncService.cachedAwemeCount = UserManager.inst().curUser.getAwemeCount()
        }
        return SyncService.getCachedAwemeCount()
    }
    private val isDuoshanRegistered: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95908)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return DuoshanSyncSetting.isRegisterDuoshan
    }
    private val isHistoryNotSynced: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95916)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Inverts the setting, so both can-show checks return false once history is marked as
        // synced.
        return !DuoshanSyncSetting.isSyncedHistoryToDuoshan
    }
    private val publishDialogLimit: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95929)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The limit is reached at equality: with popupFrequency 3, a stored count of 3 already
        // blocks the publish dialog.
        return (PublishSyncDialogCounter.publishDialogCount >=
                DuoshanSyncSetting.popupFrequency)
    }
    private val publishDialogTimeLimit: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95928)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        val counter = PublishSyncDialogCounter
        // The counter has its own patch hook for reading the last publish-dialog show time;
        // without a patch the time comes from the counter's stored long under this key.
        val counterResult = PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                PublishSyncDialogCounter.changeQuickRedirect, false, 95731)
        val showTime = if (counterResult.isSupported) counterResult.result as Long
                else counter.getLong("key_publish_dialog_show_time")
        // True while still inside the cooldown, compared in milliseconds: shown at 1,000, now
        // 5,000 and popupInterval 10,000 give 4,000 <= 10,000, so the dialog is blocked.
        return (currentTimeMillis - showTime) <= DuoshanSyncSetting.popupInterval
    }
    private val homePageDialogLimit: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95909)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Same frequency rule as the publish dialog but counted separately, using the home-page
        // count against the shared popupFrequency.
        return (PublishSyncDialogCounter.homePageDialogCount >=
                DuoshanSyncSetting.popupFrequency)
    }
    private val homePageDialogTimeLimit: Boolean get() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95925)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        val counter = PublishSyncDialogCounter
        val counterResult = PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                PublishSyncDialogCounter.changeQuickRedirect, false, 95732)
        val showTime = if (counterResult.isSupported) counterResult.result as Long
                else counter.getLong("key_home_page_dialog_show_time")
        // Same cooldown rule as publishDialogTimeLimit, measured from the last home-page dialog
        // show time and sharing popupInterval.
        return (currentTimeMillis - showTime) <= DuoshanSyncSetting.popupInterval
    }
    /**
     * Runs the vetoes in order and returns true only if none fires. Unlike the publish check, it
     * also yields to the profile guide and lets entrance type 1 through some blocks.
     */
    override fun canShowHomePageSyncToDuoshanDialog(entranceType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(entranceType), this, changeQuickRedirect, false, 95924)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (HomePageGuideHelper.isTeenagerModeOn) {
            return false
        }
        if (HomePageGuideHelper.canShowProfileGuide()) {
            return false
        }
        // A blocked home-page sync only vetoes entrance types other than 1. For example, entrance
        // 1 with home-page sync blocked still goes on to the checks below.
        if (SyncService.isHomePageSyncBlocked()) {
            if (entranceType != 1) {
                return false
            }
        }
        if (SyncService.isPublishSyncBlocked()) {
            return false
        }
        // Normal, group 2 and group 3 never get the home-page dialog; group 5 gets it only from
        // entrance type 1.
        if (SyncToDuoShanExperiment.isNormal || SyncToDuoShanExperiment.isGroup3 ||
                SyncToDuoShanExperiment.isGroup2) {
            return false
        }
        if (SyncToDuoShanExperiment.isGroup5) {
            if (entranceType != 1) {
                return false
            }
        }
        if (!isHistoryNotSynced) {
            return false
        }
        if (homePageDialogLimit) {
            return false
        }
        if (homePageDialogTimeLimit) {
            return false
        }
        // Reads the current user's count directly rather than through awemeCount, so a zero or
        // negative count vetoes whatever the SyncService cache holds.
        if (UserManager.inst().curUser.getAwemeCount() <= 0) {
            return false
        }
        return true
    }
    override fun tryShowHomePageSyncToDuoshanDialog(manager: FragmentManager?,
            entranceType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager, entranceType), this, changeQuickRedirect, false, 95915)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Eligibility is rechecked here, so callers may call this without calling
        // canShowHomePageSyncToDuoshanDialog first.
        if (!canShowHomePageSyncToDuoshanDialog(entranceType)) {
            return false
        }
        if (manager == null) {
            return false
        }
        // A second patch hook covers only the showing step, after eligibility and the null check
        // have passed.
        val showResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 95926)
        if (showResult.isSupported) {
            return showResult.result as Boolean
        }
        var allText = syncAllText
        var avatarUrls = DuoshanSyncSetting.avatarUrls
        // Avatar URLs become a list when set and null otherwise. The text is the lazily cached
        // "sync all" text, and the title comes from sync_to_duoshan_home_title.
        var param = SyncToDuoshanDialogParam(if (avatarUrls != null)
                avatarUrls.asList() else null,
                allText, AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_home_title))
        // Registration only picks the first int passed to show: 0 when registered and 2 otherwise.
        // The second int is 1 in both branches, and both return true.
        if (isDuoshanRegistered) {
            SyncToDuoshanDialogFragment.Companion.show(manager, 0,
                    1, param)
            return true
        }
        else {
            SyncToDuoshanDialogFragment.Companion.show(manager, 2,
                    1, param)
            return true
        }
    }
    /**
     * A blocked home-page sync vetoes every call here, not only some entrance types. Among
     * experiment groups only normal vetoes, and the group-specific choice is left to
     * tryShowPublishSyncToDuoshanDialog.
     */
    override fun canShowPublishSyncToDuoshanDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95923)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (HomePageGuideHelper.isTeenagerModeOn) {
            return false
        }
        if (SyncService.isHomePageSyncBlocked()) {
            return false
        }
        if (SyncService.isPublishSyncBlocked()) {
            return false
        }
        if (SyncToDuoShanExperiment.isNormal) {
            return false
        }
        if (!isHistoryNotSynced) {
            return false
        }
        if (publishDialogLimit) {
            return false
        }
        if (publishDialogTimeLimit) {
            return false
        }
        // Uses the SyncService-backed cached count. Only registered users need a positive count
        // and, in group 2, must not be marked synced by SyncTracker for the current user id;
        // unregistered users pass whatever their count.
        var count = awemeCount
        if (isDuoshanRegistered) {
            if (count <= 0) {
                return false
            }
            if (SyncToDuoShanExperiment.isGroup2) {
                var syncTracker = SyncTracker
                var curUserId = UserManager.inst().getCurUserId()
                if (syncTracker.isSynced(curUserId)) {
                    return false
                }
            }
        }
        return true
    }
    /**
     * Rechecks eligibility, then picks a dialog mode and text from registration, cached count and
     * experiment group. Returns true only when a dialog was shown.
     */
    override fun tryShowPublishSyncToDuoshanDialog(manager: FragmentManager?,
            awemeId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(manager, awemeId), this, changeQuickRedirect, false, 95930)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!canShowPublishSyncToDuoshanDialog()) {
            return false
        }
        if (manager == null) {
            return false
        }
        val showResult = PatchProxy.proxy(arrayOf<Any?>(manager, awemeId), this, changeQuickRedirect, false, 95910)
        if (showResult.isSupported) {
            return showResult.result as Boolean
        }
        // Each branch below builds its parameter the same way, with the sync-all or sync-single
        // text, the sync_to_duoshan_publish_title title and the published awemeId, and passes 0 as
        // the second int to show.
        if (!SyncToDuoShanExperiment.isNormal) {
            var avatarUrls = DuoshanSyncSetting.avatarUrls
            var builder = StringBuilder()
            var count = awemeCount
            var isRegistered = isDuoshanRegistered
            // Registered with a positive count: groups other than 2 get mode 0 with the sync-all
            // text. Group 2 gets mode 3 with the single text unless SyncTracker already marks the
            // user as synced.
            if (isRegistered) {
                if (count > 0) {
                    if (!SyncToDuoShanExperiment.isGroup2) {
                        builder.append(syncAllText)
                        var param = SyncToDuoshanDialogParam(
                                if (avatarUrls != null) avatarUrls.asList() else null,
                                builder.toString(), AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_publish_title),
                                awemeId)
                        SyncToDuoshanDialogFragment.Companion.show(manager, 0,
                                0, param)
                        return true
                    }
                    else {
                        var syncTracker = SyncTracker
                        var curUserId = UserManager.inst().getCurUserId()
                        if (!syncTracker.isSynced(curUserId)) {
                            builder.append(syncSingleText)
                            var param = SyncToDuoshanDialogParam(
                                    if (avatarUrls != null) avatarUrls.asList() else null,
                                    builder.toString(), AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_publish_title),
                                    awemeId)
                            SyncToDuoshanDialogFragment.Companion.show(manager, 3,
                                    0, param)
                            return true
                        }
                    }
                }
            }
            else {
                // Unregistered users in group 2, or in groups 3 to 5 with no awemes, get mode 1
                // with the single text. For example, group 4 with count 0 takes this branch.
                if (SyncToDuoShanExperiment.isGroup2 || (count <= 0 &&
                        (SyncToDuoShanExperiment.isGroup3 ||
                        SyncToDuoShanExperiment.isGroup4 ||
                        SyncToDuoShanExperiment.isGroup5))) {
                    builder.append(syncSingleText)
                    var param = SyncToDuoshanDialogParam(
                            if (avatarUrls != null) avatarUrls.asList() else null, builder.toString(),
                            AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_publish_title),
                            awemeId)
                    SyncToDuoshanDialogFragment.Companion.show(manager, 1,
                            0, param)
                    return true
                }
                else {
                    // Unregistered users in groups 3 to 5 with a positive count get mode 2 with
                    // the sync-all text. For example, group 4 with count 5 lands here.
                    if (count > 0 && (SyncToDuoShanExperiment.isGroup3 ||
                            SyncToDuoShanExperiment.isGroup4 ||
                            SyncToDuoShanExperiment.isGroup5)) {
                        builder.append(syncAllText)
                        var param = SyncToDuoshanDialogParam(
                                if (avatarUrls != null) avatarUrls.asList() else null, builder.toString(),
                                AppContextManager.getApplicationContext().getString(R.string.sync_to_duoshan_publish_title),
                                awemeId)
                        SyncToDuoshanDialogFragment.Companion.show(manager, 2,
                                0, param)
                        return true
                    }
                }
            }
        }
        // Reached when no branch matched, for example an unregistered user in none of groups 2 to
        // 5, since the eligibility check does not filter unregistered users by group.
        return false
    }
    override fun isGuideShowCntLimited(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95913)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Strictly greater: with guideFrequency 3, a count of 3 is not limited yet and a count of
        // 4 is.
        return PublishSyncDialogCounter.homePageGuideCount >
                DuoshanSyncSetting.guideFrequency
    }
    override fun isGuideShowTimeLimited(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95907)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentTimeMillis = System.currentTimeMillis()
        val counter = PublishSyncDialogCounter
        val counterResult = PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                PublishSyncDialogCounter.changeQuickRedirect, false, 95726)
        val showTime = if (counterResult.isSupported) counterResult.result as Long
                else counter.getLong("key_home_page_guide_show_time")
        // True while inside the guide cooldown. It is measured from the time saveGuideShowTime
        // stores under key_home_page_guide_show_time and compared with guideInterval in
        // milliseconds.
        return (currentTimeMillis - showTime) <=
                DuoshanSyncSetting.guideInterval
    }
    override fun isUserCloseHomePageGuide(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95911)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val counter = PublishSyncDialogCounter
        val counterResult = PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                PublishSyncDialogCounter.changeQuickRedirect, false, 95733)
        if (counterResult.isSupported) {
            return counterResult.result as Boolean
        }
        // The dismissal flag lives in the counter's key-value store under a key ending in
        // getKeySuffix(), so each suffix keeps its own flag. A null store or an unset key reads as
        // false.
        val keva = counter.getKeva()
        if (keva != null) {
            return keva.getBoolean("is_user_close_home_page_guide_" + counter.getKeySuffix(), false)
        }
        return false
    }
    override fun increaseGuideShowCnt() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95918).isSupported) {
            return
        }
        val counter = PublishSyncDialogCounter
        // The test is inverted: the increment runs only when no patch claims the counter call, and
        // it passes the key along with the current homePageGuideCount.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                        PublishSyncDialogCounter.changeQuickRedirect, false, 95734).isSupported) {
            counter.increaseCount("key_home_page_guide_cnt", counter.homePageGuideCount)
        }
    }
    override fun saveGuideShowTime() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95920).isSupported) {
            return
        }
        val counter = PublishSyncDialogCounter
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                        PublishSyncDialogCounter.changeQuickRedirect, false, 95728).isSupported) {
            // Writes the timestamp that isGuideShowTimeLimited reads back under the same key.
            counter.saveCurrentTime("key_home_page_guide_show_time")
        }
    }
    override fun setUserCloseHomePageGuide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 95914).isSupported) {
            return
        }
        val counter = PublishSyncDialogCounter
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), counter,
                        PublishSyncDialogCounter.changeQuickRedirect, false, 95729).isSupported) {
            return
        }
        val keva = counter.getKeva()
        if (keva != null) {
            // Sets the flag read by isUserCloseHomePageGuide under the same suffixed key. Nothing
            // in this class clears it, and with a null store nothing is written.
            keva.storeBoolean("is_user_close_home_page_guide_" + counter.getKeySuffix(), true)
        }
    }
    override fun syncToDuoshan(listener: SyncResultListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 95927).isSupported) {
            return
        }
        // all = true asks for a full sync. Results are observed on the Android main thread;
        // success goes to SyncSuccessConsumer and any error to SyncFailureConsumer, and both
        // report to the same listener.
        var syncRequest = SyncRequest(all = true)
        SyncToDuoshanRepository.sync(syncRequest
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(SyncSuccessConsumer(listener),
                SyncFailureConsumer(listener))
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Prefers a registered implementation, else a lazily created shared instance
        @JvmStatic
        fun getInstance(flag: Boolean): ISyncDuoshanService {
            val result = PatchProxy.proxy(arrayOf<Any?>(0.toByte()), null, changeQuickRedirect, true, 95919)
            if (result.isSupported) {
                return result.result as ISyncDuoshanService
            }
            // A service registered with ServiceLocator takes priority over the shared instance
            // built below.
            var serviceImpl = ServiceLocator.get(ISyncDuoshanService::class.java, false)
            if (serviceImpl != null) {
                return serviceImpl as ISyncDuoshanService
            }
            // Double-checked creation: the outer test skips the lock once the instance is set, and
            // the inner test, under a lock on the interface class, keeps two racing first callers
            // from both constructing an instance.
            if (ServiceLocator.serviceInstance == null) {
                synchronized(ISyncDuoshanService::class.java){
                    if (ServiceLocator.serviceInstance == null) {
                        ServiceLocator.serviceInstance = SyncDuoshanServiceImpl()
                    }
                }
            }
            return ServiceLocator.serviceInstance as SyncDuoshanServiceImpl
        }
    }
}
