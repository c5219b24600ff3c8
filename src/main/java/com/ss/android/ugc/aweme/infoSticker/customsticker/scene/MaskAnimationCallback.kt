/*
 * Only the callback variant that receives a view, info and an Animatable does any work. It records
 * the cutout image size from info, shrinks maskContainer to 75% and hides reactView. It then
 * converts contour coordinates from target-image space into view space, plays them on
 * maskPathView, and schedules StartAnimationRunnable 1.2 s later.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import com.bytedance.lighten.a.c.k
import com.bytedance.lighten.a.n
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate

internal class MaskAnimationCallback(
    private val scene: EditPreviewStickerScene,
    private val list: List<List<Coordinate>>
) : k {

    override fun a(uri: Uri?) {

    }

    override fun a(uri: Uri?, view: View?) {

    }

    override fun a(uri: Uri?, view: View?, info: n?, animatable: Animatable?) {
        if (info != null) {
            scene.cutoutImageWidth = info.a
            scene.cutoutImageHeight = info.b
        }

        // This is the same 0.75 used by the recognition frame and by the start of the scale-up in
        // StartAnimationRunnable.
        scene.maskContainer.scaleX = 0.75F
        scene.maskContainer.scaleY = 0.75F

        scene.reactView.setShowAnimation(false)
        scene.reactView.visibility = View.INVISIBLE

        // 将轮廓坐标换算到 view 上的位置
        val left: Float = scene.displayLeft
        val top: Float = scene.displayTop
        val scale: Float = scene.targetScale
        // Coordinates are changed in place, so the list passed in no longer holds target-space
        // values. For example, x 300 with scale 1.5 and displayLeft 0 becomes 200.
        for (coordinates in list) {
            for (coordinate in coordinates) {
                coordinate.x = coordinate.x / scale + left
                coordinate.y = coordinate.y / scale + top
            }
        }
        scene.maskPathView.setPoints(list)
        scene.maskPathView.setShowAnimation(true)

        scene.maskPathView.postDelayed(
            StartAnimationRunnable(scene),
            1200
        )

        // Full alpha is set here, but the view stays invisible until StartAnimationRunnable runs.
        scene.cutoutView.alpha = 1F
    }

    override fun a(uri: Uri?, throwable: Throwable?) {

    }

    override fun a(uri: Uri?, info: n?) {

    }

    override fun a(uri: Uri?, view: View?, throwable: Throwable?) {

    }
}
