package com.bytedance.android.livesdk.audiencerecord

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A viewer's recording of a live room. Before it records, it downloads the resources the recorder
 * needs ((url, local path) pairs) one after another; the listener hears the progress, that all are
 * there, or on which side a download failed ("app" for the app's own downloads).
 */
class AudienceRecorder(private val listener: Listener) {

    interface Listener {
        fun onPrepareProgress(progress: Float)

        fun onPrepared()

        fun onPrepareFailed(source: String)
    }

    /** Downloads resources in turn, the progress going on from baseProgress; dispose to stop listening. */
    fun prepare(resources: List<Pair<String, String>>, baseProgress: Float): Disposable =
        Observable.create(DownloadSubscriber(this, resources, baseProgress))
            .subscribe({ listener.onPrepareProgress(it) }, { listener.onPrepareFailed("app") }, { listener.onPrepared() })

    fun onDownloadFailed(source: String) {
        listener.onPrepareFailed(source)
    }
}
