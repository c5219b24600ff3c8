/*
 * When the frame animation completes, this callback moves the scene toward showing the cutout
 * result. It records the cutout file path and positions cutoutView from the cutout location,
 * scaled into display space. It then passes the file and cutoutView through the q/t chain with a
 * MaskAnimationCallback, which carries the contour list on. It shares pathAnimationCompleted with
 * CompleteListener, so only the first completion acts.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.view.View
import android.widget.RelativeLayout
import com.bytedance.lighten.a.q
import com.bytedance.lighten.a.t
import com.bytedance.lighten.a.u
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Location
import com.ss.android.ugc.aweme.infoSticker.widget.AnimationPathView
import java.io.File

internal class CutoutCompleteCallback(
    private val scene: EditPreviewStickerScene,
    private val file: File,
    private val location: Location,
    private val list: List<List<Coordinate>>
) : AnimationPathView.OnCompleteListener {

    override fun onComplete() {
        if (scene.pathAnimationCompleted) {
            return
        }

        scene.pathAnimationCompleted = true

        // 将预览的贴纸替换成为抠图之后的显示
        scene.reactView.setCompleteListener(null)

        scene.cutoutPath = file.absolutePath

        // 按缩放比例换算抠图位置
        val scale: Float = scene.targetScale
        // Dividing by targetScale maps target-image pixels to display pixels, and toInt truncates.
        // For example, left 300 with scale 1.5 gives 200.
        val l: Location = Location(
            (location.left / scale).toInt(),
            (location.top / scale).toInt(),
            (location.width / scale).toInt(),
            (location.height / scale).toInt()
        )
        // These add onto cutoutLeft and cutoutTop, which ImageLoadLayoutListener set to the
        // centred image's origin. The margin is therefore that origin plus the scaled location.
        scene.cutoutLeft += l.left
        scene.cutoutTop += l.top

        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(l.width, l.height)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.setMargins(scene.cutoutLeft, scene.cutoutTop, 0, 0)

        scene.cutoutView.layoutParams = params
        // The view stays invisible and semi-transparent here. MaskAnimationCallback later raises
        // its alpha to 1, and StartAnimationRunnable makes it visible.
        scene.cutoutView.alpha = 0.4F
        scene.cutoutView.visibility = View.INVISIBLE

        val maskRequest: t = q.a(file)
            .a(u.FIT_CENTER)
        maskRequest.a(scene.cutoutView)
            .a(MaskAnimationCallback(scene, list))
    }

}
