/*
 * Applies the outcome of a face sticker job to the sticker. On success it builds an effect from
 * the resource list and either appends it or replaces the one at editIndex. It then saves the
 * list, stores it under stickerKey, applies the sticker, signals the ScanFaceViewModel and reports
 * success. On error it shows a toast, stops the loading view, notifies the host and reports the
 * failure. In both paths, editIndex -1 means an add and any other value means a modify.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji

import android.util.Pair
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.aweme.sticker.task.FaceStickerCallback
import com.ss.android.ugc.aweme.sticker.task.FaceStickerParam
import com.ss.android.ugc.aweme.sticker.types.mimoji.scanface.ScanFaceViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import com.ss.android.ugc.tools.view.widget.ToastHelper

class FaceStickerResultCallback internal constructor(
        private val sticker: MimojiSticker,
        private val resourceListModel: ResourceListModel,
        private val resourceBeans: List<ResourceBean>,
        private val filePath: String,
        private val stickerKey: String,
        private val faceStickerBean: Effect
) : FaceStickerCallback<Any?, Any?> {
    /**
     * Passed to reportSuccess as the start time. It stays 0 unless a caller assigns it.
     */
    @JvmField
    var startTime: Long = 0L

    override fun onSuccess(param: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(null), this, changeQuickRedirect, false, 187291).isSupported) {
            return
        }
        // The result is used only while the current effect's id still equals currentEffectId.
        // Otherwise the whole success path, report included, is skipped. A null currentEffect
        // matches only when currentEffectId is null too.
        if (sticker.currentEffect?.effectId == sticker.currentEffectId) {
            val effect = sticker.faceStickerLoader.buildEffect(resourceListModel, resourceBeans)
            sticker.stickerWrapper = StickerWrapper.wrap(effect, true)
            // With editIndex -1 the new wrapper is appended to the end. Any other value replaces
            // the sticker at that index through the loader, which also receives the file path.
            if (sticker.editIndex != -1) {
                sticker.faceStickerLoader.update(sticker.editIndex, sticker.stickerWrapper, sticker.stickerList, filePath)
            } else {
                sticker.stickerList.add(sticker.stickerWrapper!!)
            }
            // Saving and storing under stickerKey come after the list change, so both see the
            // added or replaced sticker.
            sticker.faceStickerLoader.save(stickerKey, filePath, sticker.stickerList, sticker.stickerWrapper)
            sticker.stickerMap[stickerKey] = sticker.stickerList
            sticker.applySticker(sticker.stickerWrapper!!)
            ViewModelProviders.of(sticker.activity as FragmentActivity).get<ScanFaceViewModel>(ScanFaceViewModel::class.java).pairData.postValue(Pair(16, null))
            // report the added or modified sticker
            if (!PatchProxy.proxy(arrayOf(faceStickerBean, effect, startTime), sticker, MimojiSticker.changeQuickRedirect, false, 187308).isSupported) {
                val action: String
                var index: Int
                // An add reports the last position, which is now the appended sticker: with three
                // stickers after the append, the index is 2. A modify reports editIndex.
                if (sticker.editIndex == -1) {
                    val size = sticker.stickerList.size
                    action = "add"
                    index = size - 1
                } else {
                    index = sticker.editIndex
                    action = "modify"
                }
                val id = faceStickerBean.id
                // Negative indices are reported as 0.
                if (index < 0) {
                    index = 0
                }
                sticker.itemHost.reportSuccess(id, effect, action, index, startTime)
            }
        }
    }

    override fun onError(param: Any?, errorCode: Int?, errorMsg: String?, exception: Exception?) {
        if (PatchProxy.proxy(arrayOf(param, errorCode, errorMsg, exception), this, changeQuickRedirect, false, 187292).isSupported) {
            return
        }

        ToastHelper.makeText(sticker.activity, R.string.mimoji_download_fail, Toast.LENGTH_SHORT).show()
        // Hides the loading view, then hands the failed param to the host as a FaceStickerParam.
        sticker.loadingView.updateLoading(false, false)
        sticker.itemHost.onParamFailed(param as FaceStickerParam?, errorCode, errorMsg)
        val code = errorCode!!
        val message = errorMsg!!
        // report the failed add or modify
        if (!PatchProxy.proxy(arrayOf(faceStickerBean, code, message), sticker, MimojiSticker.changeQuickRedirect, false, 187318).isSupported) {
            var index: Int
            val action: String
            if (sticker.editIndex == -1) {
                // Nothing was appended on failure, so an add reports the position of the current
                // last sticker. An empty list gives -1, which is clamped to 0 below.
                index = sticker.stickerList.size - 1
                action = "add"
            } else {
                index = sticker.editIndex
                action = "modify"
            }
            // This is null when no wrapper has been built yet, and it is passed through as null.
            val stickerEffect = sticker.stickerWrapper?.effect
            val id = faceStickerBean.id
            if (index < 0) {
                index = 0
            }
            sticker.itemHost.reportFailure(id, stickerEffect, action, index, code, message)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
