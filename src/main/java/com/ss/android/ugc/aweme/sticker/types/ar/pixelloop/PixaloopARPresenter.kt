package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a.ItemHost
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * An AR photo sticker (pixaloop) on the camera: when one is applied it opens the album, and the
 * photo picked there goes to the effect (callback.start) with the sticker's algorithms and keys.
 * Another sticker, or none, resets the effect. The host hands its activity results to
 * activityResultHandler.
 */
class PixaloopARPresenter(
    private val activity: FragmentActivity,
    private val callback: PixelLoopCallback
) {
    val lifecycleOwner: LifecycleOwner get() = activity

    val mediaPicker = PixaloopMediaPicker()

    /** Whether the effect of the applied sticker is ready to take a photo. */
    val liveData = MutableLiveData<Boolean>()

    /** The algorithms of the applied sticker (PixaloopARPresenter1 keeps them for the album). */
    private val algorithmList = MutableLiveData<List<String>?>()

    /** True from the album's opening until it answers with a photo. */
    var isPickingImage = false

    val activityResultHandler = ActivityResultHandler(this)

    private var item: ItemHost? = null

    init {
        algorithmList.observe(activity, PixaloopARPresenter1)
    }

    /** The sticker applied on the camera changed (null: none). */
    fun onStickerApplied(effect: Effect?) {
        val host = effect?.let { ItemHost().parseSdkExtra(it.sdkExtra.orEmpty()).withEffectHint(it.extra) }
        if (host == null || !host.hasAlgorithms()) {
            if (item != null) callback.reset()
            item = null
            liveData.value = false
            return
        }
        item = host
        algorithmList.value = host.algorithms()
        liveData.value = true
        isPickingImage = true
        activity.startActivityForResult(PixaloopAlbumHelper.albumIntent(), PixaloopAlbumHelper.requestCode())
    }

    /** The photo picked for the applied sticker: the effect starts on it. */
    fun handleImagePath(path: String) {
        val host = item ?: return
        host.imgPath = path
        host.timestamp = System.currentTimeMillis()
        val keys = host.imgKey()?.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: emptyList()
        callback.start(path, keys, PixaloopAlbumHelper.algorithms, host.params, host.version, host.albumFilter)
    }
}
