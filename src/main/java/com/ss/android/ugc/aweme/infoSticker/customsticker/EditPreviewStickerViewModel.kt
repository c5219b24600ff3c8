package com.ss.android.ugc.aweme.infoSticker.customsticker

import com.bytedance.jedi.arch.JediPairEvent
import com.bytedance.jedi.arch.JediUnitEvent
import com.bytedance.jedi.arch.JediViewModel
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutException
import io.reactivex.disposables.CompositeDisposable

/** The custom-sticker preview's view model: runs the cut-out and keeps its result in the state. */
class EditPreviewStickerViewModel : JediViewModel<EditPreviewStickerState>() {
    /** The running cut-out; disposed when the preview is cancelled or cleared. */
    var compositeDisposable: CompositeDisposable? = null

    override fun initialState(): EditPreviewStickerState = EditPreviewStickerState()

    fun onImageCompressed(width: Int, height: Int) = setState { copy(compressBitmapEvent = JediPairEvent(width, height)) }

    fun onCutout(data: CutoutData) = setState { copy(cutoutData = data, cutoutError = null) }

    fun onCutoutError(error: Throwable) = setState {
        copy(cutoutError = error as? CutoutException ?: CutoutException(null, error))
    }

    /** Stops the cut-out and tells the preview to close. */
    fun cancel() {
        compositeDisposable?.dispose()
        setState { copy(cancel = JediUnitEvent()) }
    }

    override fun onCleared() {
        compositeDisposable?.dispose()
        super.onCleared()
    }
}
