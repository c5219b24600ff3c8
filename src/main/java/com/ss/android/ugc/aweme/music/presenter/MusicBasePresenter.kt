package com.ss.android.ugc.aweme.music.presenter

import android.content.Context
import com.ss.android.ugc.aweme.choosemusic.MusicCollectPresenter
import com.ss.android.ugc.aweme.choosemusic.holder.MusicResultModel
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

/**
 * Adds a music to favourites or removes it, and tells the outcome: showToast(2) once added,
 * showToast(1) once removed; a failed change shows nothing and leaves the music as it was.
 * mType 1 says the favourite is a music (the page may also hold other kinds).
 */
open class MusicBasePresenter(context: Context) {
    @JvmField
    protected var mContext: Context? = context

    @JvmField
    var mType: Int = 1

    /** Toggles the music's favourite state; the callback hears the outcome after the toast. */
    fun collect(music: MusicModel, variant: Int, callback: MusicCollectPresenter.Callback?) {
        MusicCollectPresenter.toggle(music, variant) { result: MusicResultModel ->
            if (result.errorCode == 0) {
                showToast(if (result.resultType == 1) 2 else 1)
            }
            callback?.onCollectResult(result)
        }
    }

    open fun showToast(type: Int) {
    }

    /** The page is gone: nothing more is shown. */
    fun unbind() {
        mContext = null
    }
}
