package com.ss.android.ugc.tools.infosticker.view.internal.main

import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseStickerListView
import com.ss.android.ugc.tools.infosticker.view.panel.InfoStickerView
import io.reactivex.Observable

/**
 * A page of the sticker panel over one sticker list, with the list's streams under the names the
 * panel reads: the items shown, a tapped item (with its position and download state), the items whose
 * download ended well (selected) and those whose download failed.
 */
abstract class StickerPageView<DATA>(protected val list: BaseStickerListView<DATA>) : InfoStickerView<DATA> by list {

    @get:JvmName("listStream")
    val listObservable: Observable<List<DATA>>
        get() = list.getListObservable()

    @get:JvmName("clickStream")
    val clickObservable: Observable<Triple<DATA, Int, DownloadState>>
        get() = list.getStateObservable().map { Triple(it.a, it.b, it.c) }

    @get:JvmName("selectedStream")
    val selectedObservable: Observable<DATA>
        get() = list.getSelectedObservable()

    @get:JvmName("failedStream")
    val stateObservable: Observable<DATA>
        get() = list.getClickObservable()

    /** Builds the list's views and starts observing its view models. */
    open fun initialize() {
        list.setupViews()
    }
}
