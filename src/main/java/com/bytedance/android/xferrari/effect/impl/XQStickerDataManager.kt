/*
 * Adapts StickerDataManager to IBaseStickerDataManager. Download state is read from the download
 * checker of the effect repository. Both downloadEffect and fetch wrap their arguments in a
 * request object and hand that request's nested listener to StickerDataManager.
 */
package com.bytedance.android.xferrari.effect.impl

import android.content.Context
import com.bytedance.android.xferrari.effect.api.IBaseStickerDataManager
import com.bytedance.android.xferrari.log.XLog
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse

class XQStickerDataManager(private val stickerDataManager: StickerDataManager) :
    IBaseStickerDataManager {
    /**
     * Bundles the manager, effect and callback, so a listener can reach all of them through the
     * one request it holds.
     */
    class DownloadRequest(
        internal val dataManager: StickerDataManager,
        val effect: Effect,
        val callback: IBaseStickerDataManager.DownloadCallback
    ) {

        class DownloadResultListener(private val request: DownloadRequest) :
            EffectFetchListener {
            /**
             * Each result is logged with the effect name, read null-safely because the listener
             * may receive a null effect.
             */
            override fun onFail(effect: Effect?, e: EffectTask2) {
                XLog.i("XQ_Toolline", "XQStickerDataManager#download onFail effect=${effect?.name} ")
            }
            override fun onSuccess(effect: Effect?) {
                XLog.i("XQ_Toolline", "XQStickerDataManager#download onSuccess effect=${effect?.name}")
            }
            override fun onStart(effect: Effect?) {
            }
        }
    }

    /**
     * Only queries state: it returns whether the effect is already downloaded without starting a
     * download.
     */
    override fun checkDownload(effect: Effect): Boolean {
        return stickerDataManager.effectRepository().downloadChecker().isDownloaded(effect)
    }

    /**
     * 下载特效资源
     */
    override fun downloadEffect(
        needDownloadEffect: Effect,
        callback: IBaseStickerDataManager.DownloadCallback
    ) {
        // Inside run the request is the receiver, so dataManager and effect are its fields, and
        // this is the request passed to the listener.
        DownloadRequest(stickerDataManager, needDownloadEffect, callback).run {
            dataManager.downloadEffect(effect, DownloadRequest.DownloadResultListener(this))
        }
    }

    /**
     * Same bundling as DownloadRequest, for a list of effect ids.
     */
    class FetchRequest(
        internal val dataManager: StickerDataManager,
        internal val ids: List<String>,
        val callback: IBaseStickerDataManager.FetchCallback
    ) {


        class FetchResultListener(private val request: FetchRequest) :
            PanelListener {
            override fun onFailure(response: EffectTask2?) {
                emptyList<Effect>()
            }

            override fun onSuccess(panelInfoModel: Any?) {
                // A response of any other type gives null through the safe cast.
                val effectArrayList = (panelInfoModel as? EffectListResponse)?.data
            }
        }
    }

    override fun fetch(
        context: Context,
        ids: List<String>,
        callback: IBaseStickerDataManager.FetchCallback
    ) {
        FetchRequest(stickerDataManager, ids, callback).run {
            // The ids are passed on as given, and results arrive on FetchResultListener.
            this.dataManager.fetchEffectList(this.ids, FetchRequest.FetchResultListener(this))
        }
    }

}
