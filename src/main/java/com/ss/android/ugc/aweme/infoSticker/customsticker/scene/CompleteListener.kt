/*
 * Runs the scene's path-animation completion handler at most once, using the shared
 * pathAnimationCompleted flag as the guard.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import com.ss.android.ugc.aweme.infoSticker.widget.AnimationPathView

class CompleteListener(private val scene: EditPreviewStickerScene) : AnimationPathView.OnCompleteListener {

    override fun onComplete() {
        if (scene.pathAnimationCompleted) {
            return
        }

        // The flag is set before the handler runs, so a repeated onComplete returns early.
        scene.pathAnimationCompleted = true
        scene.onPathAnimationComplete()
    }
}
