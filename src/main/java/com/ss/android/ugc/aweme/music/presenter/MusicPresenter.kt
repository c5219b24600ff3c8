package com.ss.android.ugc.aweme.music.presenter

import com.ss.android.ugc.aweme.music.api.MusicApi
import com.ss.android.ugc.aweme.music.model.Music
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Loads the single-song page's music (MusicApi's detail) and hands it, null when the server has none, to the page. */
class MusicPresenter(private val onMusic: (Music?) -> Unit) {
    private val disposables = CompositeDisposable()

    fun load(musicId: String) {
        disposables.add(Observable.fromCallable { MusicApi.fetchMusicDetail(musicId, 0) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onMusic(it.music) }, { onMusic(null) }))
    }

    fun unbind() = disposables.clear()
}
