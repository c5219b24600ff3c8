package com.ss.android.ugc.aweme.familiar.service

import androidx.fragment.app.FragmentManager

/** The prompts that offer syncing videos to the sister app Duoshan, and the sync itself. */
interface ISyncDuoshanService {
    /** entranceType 1: the user opened the home page's sync entrance. */
    fun canShowHomePageSyncToDuoshanDialog(entranceType: Int): Boolean

    fun tryShowHomePageSyncToDuoshanDialog(manager: FragmentManager?, entranceType: Int): Boolean

    fun canShowPublishSyncToDuoshanDialog(): Boolean

    fun tryShowPublishSyncToDuoshanDialog(manager: FragmentManager?, awemeId: String?): Boolean

    fun isGuideShowCntLimited(): Boolean

    fun isGuideShowTimeLimited(): Boolean

    fun isUserCloseHomePageGuide(): Boolean

    fun increaseGuideShowCnt()

    fun saveGuideShowTime()

    fun setUserCloseHomePageGuide()

    fun syncToDuoshan(listener: SyncResultListener)
}
