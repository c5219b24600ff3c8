package com.ss.android.ugc.aweme.moments.view

import cn.everphoto.moment.MomentRecognizer
import cn.everphoto.moment.model.Moment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Photo recognition for the moments page, through the recognition SDK. */
class MomentsController(val recognizer: MomentRecognizer = MomentRecognizer()) {
    /** The last recognition started; its results arrive on the main thread. */
    var recognition: Observable<Pair<Boolean, List<Moment>>>? = null
        private set

    fun startRecognition(threadCount: Int, threshold: Float): Observable<Pair<Boolean, List<Moment>>> =
        recognizer.recognize(threadCount, threshold)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also { recognition = it }

    fun setMomentsEnable(enable: Boolean) {
        recognizer.isEnabled = enable
    }
}
