package com.bytedance.android.livesdk.audiencerecord

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Downloads [urls] in turn, emitting the overall progress and completing when all are done.
 */
class DownloadSubscriber(val recorder: AudienceRecorder, val urls: List<Pair<String, String>>, val baseProgress: Float) : ObservableOnSubscribe<Float> {

    /**
     * Progress values go to onNext and the end of the chain to onComplete. A failed download is
     * only reported to the recorder, with "app".
     */
    override fun subscribe(emitter: ObservableEmitter<Float>) {
        val downloader = SequentialDownloader(urls, object : SequentialDownloader.DownloadCallback {
            public override fun onComplete() {
                emitter.onComplete()
            }

            public override fun onFailed2() {
                recorder.onDownloadFailed("app")
            }

            public override fun onProgress2(progress: Float) {
                emitter.onNext(progress)
            }
        }, baseProgress)
        // Start the chain with the first pair, also when there is only one.
        if (downloader.urlMap.isNotEmpty()) {
            downloader.download2(downloader.urlMap[0].first, downloader.urlMap[0].second, 0)
        }
    }
}
