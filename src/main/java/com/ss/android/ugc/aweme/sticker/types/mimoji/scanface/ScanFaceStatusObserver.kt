/*
 * Drives the scan-face panel from (status, text) pairs delivered to a lifecycle Observer. Status 7
 * forwards the text to the panel, status 9 refreshes the scan state without releasing the camera,
 * and status 16 arms a five-second timer whose consumer shows a no-face toast and resets the scan
 * state. Every non-null pair then updates the panel's hint view with its status. The panel's
 * timeoutDisposable is shared state; each new status 16 cancels the pending timer before storing
 * its own.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji.scanface

import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.ss.android.ugc.tools.view.widget.ToastHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class ScanFaceStatusObserver(
    private val panel: ScanFacePanel,
    private val activity: AppCompatActivity
) : Observer<Pair<Int, String>> {

    /**
     * 1. 扫脸时，限定时间后向用户提示
     * 2. 其他状态更新
     */
    override fun onChanged(pair: Pair<Int, String>?) {
        // A null pair returns early, so the hint view is not updated either.
        pair ?: return
        val status = pair.first
        val text = pair.second
        when (status) {
            7 -> panel.dispatchTextInfo(text)
            9 -> {
                panel.updateScanState(
                    refresh = true,
                    releaseCamera = false
                )
            }
            // 等待 5s 后提示
            16 -> {
                // Disposing first makes repeated status 16 restart the five-second count rather
                // than queue several toasts.
                panel.timeoutDisposable?.dispose()
                panel.timeoutDisposable =
                        Observable.timer(5L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ScanFaceStatusObserver.ScanFaceTimeoutConsumer(
                                    this
                                )
                            )
            }
        }

        // UI 更新
        panel.hintView.updateHintView(status)
    }

    /**
     * Holds the outer observer so the callback can reach its private activity and panel.
     */
    private class ScanFaceTimeoutConsumer(
        private val observer: ScanFaceStatusObserver
    ) : Consumer<Long> {

        override fun accept(t: Long) {
            ToastHelper.makeText(
                observer.activity,
                R.string.ar_link_no_face_toast,
                0
            ).show()
            // Runs on the main thread after the timer fires and resets the scan state with both
            // flags false.
            observer.panel.updateScanState(false, false)
        }
    }

}
