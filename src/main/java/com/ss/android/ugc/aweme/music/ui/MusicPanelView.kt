package com.ss.android.ugc.aweme.music.ui

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/** The editor's music panel as its presenter drives it. */
interface MusicPanelView {
    fun isViewValid(): Boolean

    fun onMusicLoadStart(model: MusicModel)

    fun selectMusic(model: MusicModel)

    fun updateProgress(progress: Int)

    fun hideLoading()

    fun onMusicLoaded(path: String, model: MusicModel)
}

/** What the editor does with the panel's music: the chosen one, its loading, applying its file. */
interface MusicPanelCallback {
    fun onMusicSelected(model: MusicModel)

    fun onIndexChanged(index: Int)

    fun reset()

    fun applyMusic(path: String, model: MusicModel)
}
