/*
 * Looks up a music entry by ID and reports the result to a callback on the UI thread. It can also
 * place the result in a music holder when that holder is empty. Callers set the holder and
 * callback through chainable setters and then call loadMusic, which fetches the first ID on a
 * background task through MusicByIdCallable and hands the result to LoadContinuation. The
 * continuation reads the fetcher's callback and holder only when the fetch completes, so setter
 * calls made while a fetch is pending apply to that fetch.
 */
package com.ss.android.ugc.aweme.tools.music.fetch

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.CollectionUtils2
import com.ss.android.ugc.aweme.bp.music.MusicHolder
import com.ss.android.ugc.aweme.component.music.MusicService
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.service.IMusicService
import com.ss.android.ugc.aweme.tools.music.callback.MusicCallback
import com.ss.android.ugc.aweme.tools.music.converter.AVMusicConverter
import java.util.concurrent.Callable

class MusicFetcher {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Every access returns the same instance, held by SingletonHolder, so holder and callback
         * settings persist across loads.
         */
        val INSTANCE: MusicFetcher
            get() = SingletonHolder.HOLDER_INSTANCE.instance

        @JvmStatic
        fun getInstance(): MusicFetcher = INSTANCE

    }

    private var musicManager: MusicHolder? = null    //绑定的musicManager,若为空，则直接回调onMusicFetched

    private var callback: MusicCallback? = null               //加载完成后的回调
    fun setMusicManager(musicManager: MusicHolder?): MusicFetcher {
        this.musicManager = musicManager
        return this
    }

    fun setCallback(callback: MusicCallback?): MusicFetcher {
        this.callback = callback
        return this
    }

    /**
     * Only the first ID is used, so a list such as ["a","b"] fetches "a" alone; the method returns
     * at once and the result arrives later.
     */
    fun loadMusic(list: List<String>?): MusicFetcher? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 195644)
        if(patch.isSupported)
        {
            return patch.result as MusicFetcher?
        }

        // An empty or null list reports null with false synchronously, on the caller's thread.
        if (CollectionUtils2.isEmpty(list) || list == null) {
            this.callback?.onMusicFetched(null, false)
            return this
        }

        val musicId = list[0]
        if (TextUtils.isEmpty(musicId)) {
            this.callback?.onMusicFetched(null, false)
            return this
        } else {
            // The continuation runs on the UI executor, so the callback can touch views.
            Task.callInBackground(MusicByIdCallable(musicId)).continueWith(LoadContinuation(this), Task.UI_THREAD_EXECUTOR)
            return this
        }
    }

    /**
     * 根据ID获取音乐
     */
    class MusicByIdCallable constructor(private val musicId: String) : Callable<Music>
    {
        companion object
        {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun call(): Music? {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 195642)
            if (patch.isSupported) {
                return patch.result as Music?
            }
            // The fetch blocks the background thread, and a null result reaches the continuation's
            // failure branch.
            return (MusicService.createIMusicServicebyMonsterPlugin(false) as IMusicService).fetchMusicById(musicId, 0)
        }

    }


    private class LoadContinuation constructor(private val fetcher: MusicFetcher) : Continuation<Music, Unit>
    {
        companion object
        {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        @Throws(Exception::class)
        override fun then(task: Task<Music>) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 195643)
            if(patch.isSupported)
            {
                return
            }
            // Without a callback, nothing is done, and the holder is not updated either.
            if (fetcher.callback == null) {
                return
            }

            if (task.result != null) {
                val aweme = task.result.convertToMusicModel()
                // When no holder is bound, this is still true, so setMusic is skipped but the
                // callback receives true.
                val needSetMusic: Boolean = fetcher.musicManager?.getMusic() == null
                aweme?.setMvThemeMusic(true)
                if (needSetMusic && aweme != null) {
                    fetcher.musicManager?.setMusic(AVMusicConverter().convert(aweme))
                }
                // The flag tells the callback whether the holder had no music before this fetch.
                fetcher.callback!!.onMusicFetched(aweme, needSetMusic)
            } else {
                fetcher.callback!!.onMusicFetched(null, false)
            }

        }

    }

    private class SingletonHolder private constructor() {
        val instance = MusicFetcher()
        companion object {
            val HOLDER_INSTANCE = SingletonHolder()
        }
    }
}
