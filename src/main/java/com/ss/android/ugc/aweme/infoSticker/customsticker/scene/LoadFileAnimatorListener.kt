/*
 * When the load animation ends, and unless the scene has stopped, this listener shows reactView
 * animating framePoints and starts contour work for the sticker file on the io scheduler. Upload
 * size limits default to 1280 high by 720 wide, and positive values in the effect's extra JSON
 * override them. The subscription is kept in a new CompositeDisposable on the view model, with
 * results going to ContourSuccessConsumer or ContourErrorConsumer. When the animation starts, the
 * listener removes every listener from scene.valueAnimator.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.animation.Animator
import android.view.View
import com.ss.android.ugc.aweme.infoSticker.customsticker.ContourErrorConsumer
import com.ss.android.ugc.aweme.infoSticker.customsticker.ContourSubscriber
import com.ss.android.ugc.aweme.infoSticker.customsticker.ContourSuccessConsumer
import com.ss.android.ugc.aweme.infoSticker.customsticker.EditPreviewStickerViewModel
import com.ss.android.ugc.aweme.infoSticker.customsticker.model.CustomStickerExtra
import com.ss.android.ugc.aweme.port.`in`.AppProvider
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class LoadFileAnimatorListener(private val scene: EditPreviewStickerScene) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

        if (scene.stopped) {
            return
        }

        // 展示初始识别框的动画
        scene.pathAnimationCompleted = false
        scene.reactView.setPoints(scene.framePoints)
        scene.reactView.setShowAnimation(true)
        scene.reactView.visibility = View.VISIBLE

        val model: EditPreviewStickerViewModel = scene.viewModel
        val file: File = File(scene.stickerInfo.filePath)
        val effect: Effect? = scene.effect
        // A missing or empty file returns with the frame animation already visible and no contour
        // request made.
        if (file.exists()) {
            if (file.length() == 0L) {
                return
            }
            model.compositeDisposable = CompositeDisposable()

            // 上传尺寸限制：[0] 为高，[1] 为宽
            val sizeLimits = IntArray(2)
            sizeLimits[0] = 1280
            sizeLimits[1] = 720
            if (effect != null) {
                // Malformed extra JSON becomes null, which keeps the defaults, and a zero or
                // negative limit also keeps its default. For example, a height limit of 1920 with
                // width 0 gives [1920, 720].
                val extra: CustomStickerExtra? = try {
                    AppProvider.getInstance().gson
                        .fromJson(effect.extra, CustomStickerExtra::class.java)
                } catch (e: Exception) {
                    null
                }
                if (extra != null && extra.uploadHeightLimit > 0) {
                    sizeLimits[0] = extra.uploadHeightLimit
                }
                if (extra != null && extra.uploadWidthLimit > 0) {
                    sizeLimits[1] = extra.uploadWidthLimit
                }
            }

            val disposables: CompositeDisposable? = model.compositeDisposable
            if (disposables != null && disposables.isDisposed) {
                return
            }
            val disposable = Observable.create(ContourSubscriber(model, file, sizeLimits))
                .subscribeOn(Schedulers.io())
                .subscribe(ContourSuccessConsumer(model), ContourErrorConsumer(model))
            model.compositeDisposable?.add(disposable)
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        // 移除当前的所有回调
        scene.valueAnimator?.removeAllListeners()
    }
}
