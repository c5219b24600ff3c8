package com.ss.android.ugc.aweme.sticker.types.mimoji

import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.effectplatform.EffectNetworkClient
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.aweme.sticker.action.StickerActionHandler
import com.ss.android.ugc.aweme.sticker.task.FaceStickerCallback
import com.ss.android.ugc.aweme.sticker.task.FaceStickerLoader
import com.ss.android.ugc.aweme.sticker.task.FaceStickerParam
import com.ss.android.ugc.aweme.sticker.task.FaceStickerTaskFactory
import com.ss.android.ugc.aweme.sticker.task.StickerTask
import com.ss.android.ugc.aweme.sticker.task.TaskScheduler
import com.ss.android.ugc.aweme.sticker.types.mimoji.personalEffect.PersonalEffectFetcher
import com.ss.android.ugc.aweme.sticker.types.mimoji.scanface.ScanFacePanel
import com.ss.android.ugc.effectconfig.EffectRegistry
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.ResultListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import com.ss.android.ugc.tools.view.widget.ToastHelper
import java.io.File
import java.util.Collections

/**
 * The avatar (mimoji) sticker type in the camera's sticker host: applying a sticker of type "Mimoji"
 * opens the face-scan panel with the user's avatars for it, read from the device (EffectFileLoadTask,
 * then MimojiRefreshTask). "Make avatar" fetches the moji resources the server lists for the sticker
 * (the effect manager of region), downloads each one once (TaskScheduler over FaceStickerTaskFactory,
 * FaceStickerTaskListener), builds the avatar from them, keeps it on the device and applies it
 * (FaceStickerResultCallback); "Update avatar" rebuilds the first avatar from the resources listed now
 * (PersonalEffectFetcher, PersonalEffectCallback). Another sticker, or none, closes the panel.
 */
class MimojiSticker(
    val activity: AppCompatActivity,
    root: ViewGroup,
    private val onApply: (Effect) -> Unit,
    val region: String = "default"
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The type an avatar sticker carries. */
        const val TYPE = "Mimoji"

        fun isMimoji(effect: Effect?): Boolean = effect?.types?.contains(TYPE) == true
    }

    val faceStickerLoader = FaceStickerLoader(File(activity.filesDir, "mimoji"))
    val gsonProvider: () -> Gson = { Gson() }

    /** The user's avatars on the device, by the effect id of the sticker they were made for. */
    val stickerMap: MutableMap<String, List<StickerWrapper>?> = Collections.synchronizedMap(HashMap())

    /** The sticker open now and its avatars in memory, which a read of the device keeps. */
    var selectedId: String? = null
    var selectedStickers: List<StickerWrapper>? = null

    /** The avatar sticker applied now (null: none). */
    var currentEffect: Effect? = null

    /** The effect id of the sticker the avatar being made is for. */
    var currentEffectId: String? = null

    /** The avatar made last, and the avatars of the sticker open now. */
    var stickerWrapper: StickerWrapper? = null
    var stickerList: MutableList<StickerWrapper> = ArrayList()

    /** The avatar being rebuilt (-1: a new one is being made). */
    var editIndex = -1
    var isRefreshing = false

    val itemHost = ItemHost()
    val scanPanel = ScanFacePanel(activity, root, this)
    val loadingView: ScanFacePanel get() = scanPanel
    val refresher: ScanFacePanel get() = scanPanel
    val personalEffectFetcher = PersonalEffectFetcher(this)

    /** The sticker applied on the camera changed (null: none). */
    fun onStickerApplied(effect: Effect?) {
        if (effect == null || !isMimoji(effect)) {
            currentEffect = null
            scanPanel.hide()
            return
        }
        if (effect.effectId == currentEffect?.effectId) return
        currentEffect = effect
        selectedId = effect.effectId
        selectedStickers = stickerMap[effect.effectId]
        stickerList = selectedStickers?.toMutableList() ?: ArrayList()
        scanPanel.show()
        Task.callInBackground(EffectFileLoadTask(this))
            .continueWith(Continuation<Unit, Unit> { MimojiRefreshTask(this).run() }, Task.UI_THREAD_EXECUTOR)
    }

    /** Makes a new avatar for the sticker open now. */
    fun createAvatar() {
        val effect = currentEffect ?: return
        editIndex = -1
        currentEffectId = effect.effectId
        itemHost.reset()
        loadingView.updateLoading(true, false)
        EffectRegistry.getEffectManager(activity, region).fetchResourceList(
            mapOf("effect_id" to effect.effectId),
            object : ResultListener {
                override fun onSuccess(model: ResourceListModel) = makeAvatar(effect, model)

                override fun onFailure(e: EffectTask2) {
                    ToastHelper.makeText(activity, R.string.mimoji_download_fail, Toast.LENGTH_SHORT).show()
                    loadingView.updateLoading(false, false)
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    private fun makeAvatar(effect: Effect, model: ResourceListModel) {
        val key = effect.effectId
        val params = model.resources.map { FaceStickerParam(it.name, it.url) }
        val beans = params.map { ResourceBean(it.key, faceStickerLoader.filePath(it)) }
        val filePath = faceStickerLoader.avatarPath(key, stickerList.size)
        val callback = FaceStickerResultCallback(this, model, beans, filePath, key, effect)
        callback.startTime = System.currentTimeMillis()
        val scheduler = TaskScheduler(
            FaceStickerTaskFactory(faceStickerLoader, ::download),
            callback as FaceStickerCallback<FaceStickerParam, Any>,
            FaceStickerTaskListener(this) as StickerTask<FaceStickerParam, Any>
        )
        scheduler.addTasks(params)
        scheduler.start()
    }

    /** Rebuilds the first avatar of the sticker open now from the resources the server lists now. */
    fun updateFirstAvatar() {
        val effect = currentEffect ?: return
        val first = stickerList.firstOrNull() ?: return
        if (isRefreshing) return
        isRefreshing = true
        loadingView.updateLoading(true, false)
        val done = object : StickerActionHandler.StickerActionCallback {
            override fun onDone() = loadingView.updateLoading(false, true)
        }
        personalEffectFetcher.fetchModel(effect.effectId, first.effect,
            PersonalEffectCallback(stickerList, this, effect, done))
    }

    /** Puts the avatar on the camera. */
    fun applySticker(wrapper: StickerWrapper) {
        selectedStickers = stickerList
        onApply(wrapper.effect)
        loadingView.updateLoading(false, true)
    }

    /** Downloads url into path (through a part file, which a fetch that is over drops). */
    fun download(url: String, path: String, onSuccess: (String) -> Unit, onError: (String, Exception?) -> Unit) {
        val part = File("$path.part")
        try {
            EffectNetworkClient.open(url).use { input -> part.outputStream().use { input.copyTo(it) } }
            if (!part.renameTo(File(path))) throw IllegalStateException("cannot keep $path")
        } catch (e: Exception) {
            onError(e.message ?: "download failed", e)
            return
        }
        onSuccess(path)
    }
}
