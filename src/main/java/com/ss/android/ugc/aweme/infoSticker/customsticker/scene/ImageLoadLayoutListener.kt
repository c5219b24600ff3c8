/*
 * On the original view's first global layout, this listener sends the sticker image through the q
 * chain into that view and then removes itself. The callback variant that receives an Animatable
 * decides whether the cutout entry is shown. That same variant, once only, also computes the
 * fit-centre display rectangle, the scale factors and the initial recognition frame, which later
 * listeners read from the scene. The variant that receives a view and a throwable marks the image
 * as not loaded and logs the path.
 */
package com.ss.android.ugc.aweme.infoSticker.customsticker.scene

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.bytedance.lighten.a.n
import com.bytedance.lighten.a.q
import com.bytedance.lighten.a.u
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate
import com.ss.android.ugc.aweme.logger.ErrorLogger
import com.ss.android.ugc.aweme.port.`in`.AppProvider
import java.util.ArrayList

/**
 * 请求图片
 */
internal class ImageLoadLayoutListener(private val scene: EditPreviewStickerScene, private val uri: Uri) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        q.a(uri).a(true)
            .a(u.FIT_CENTER)
            .a(scene.originalView)
            .a(object : com.bytedance.lighten.a.c.k {
                override fun a(uri: Uri?) {
                }

                override fun a(uri: Uri?, info: n?) {
                }

                override fun a(uri: Uri?, throwable: Throwable?) {
                }

                override fun a(uri: Uri?, view: View?) {
                }

                override fun a(uri: Uri?, view: View?, info: n?, animatable: Animatable?) {
                    scene.imageLoaded = true

                    // The entry shows only for a non-animated result (animatable is null), with
                    // cutout enabled in settings and API level above M (23). Otherwise
                    // cutoutDisabled is set and the arrow and text are hidden.
                    if (animatable == null && AppProvider.getInstance().cutoutSettings.isCutoutEnabled && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        scene.cutoutDisabled = false

                        // 显示抠图入口的箭头、文字
                        scene.cutoutTv.visibility = View.VISIBLE
                        scene.cutoutIV.visibility = View.VISIBLE
                    } else {
                        scene.cutoutDisabled = true

                        // 隐藏箭头、文字的展示
                        scene.cutoutTv.visibility = View.INVISIBLE
                        scene.cutoutIV.visibility = View.INVISIBLE
                    }

                    // layoutInitialized makes the geometry below run once, while entry visibility
                    // above is refreshed on every callback.
                    if (scene.layoutInitialized) {
                        return
                    }

                    // Without info, the geometry stays unset and layoutInitialized stays false, so
                    // a later callback can still compute it.
                    if (info != null) {
                        // 根据图片的长宽，调整布局尺寸
                        val vw: Int = scene.originalView.width
                        val vh: Int = scene.originalView.height

                        val ratio: Float = vw * 1F / vh
                        val scrRatio: Float = scene.imageWidth * 1F / scene.imageHeight

                        // In fit-centre, a wider image fills the view's width and a taller one
                        // fills its height. For example, a 1080x1920 view (ratio 0.5625) with a
                        // 2000x1000 image (ratio 2) gives a 1080x540 display.
                        if (scrRatio > ratio) {
                            scene.displayWidth = vw
                            scene.displayHeight = (scene.displayWidth / scrRatio).toInt()
                        } else {
                            scene.displayHeight = vh
                            scene.displayWidth = (scene.displayHeight * scrRatio).toInt()
                        }

                        // imageScale maps display pixels to original image pixels, about 1.85 in
                        // the example. targetScale does the same for targetWidth, which
                        // ViewSizeConsumer may replace later.
                        scene.imageScale = scene.imageWidth * 1F / scene.displayWidth
                        scene.targetScale = scene.targetWidth * 1F / scene.displayWidth

                        // 布局在 view 的中心
                        scene.cutoutLeft = (vw - scene.displayWidth) / 2
                        scene.cutoutTop = (vh - scene.displayHeight) / 2

                        scene.displayLeft = scene.cutoutLeft.toFloat()
                        scene.displayTop = scene.cutoutTop.toFloat()

                        // 初始的识别框
                        val offsetX: Float = (vw - scene.displayWidth * 0.75F) / 2F
                        val offsetY: Float = (vh - scene.displayHeight * 0.75F) / 2F

                        // The corners run top-right, bottom-right, bottom-left, then top-left, in
                        // view coordinates.
                        val cs: MutableList<Coordinate> = ArrayList()
                        cs.add(Coordinate(offsetX + scene.displayWidth * 0.75F, offsetY))
                        cs.add(Coordinate(offsetX + scene.displayWidth * 0.75F, offsetY + scene.displayHeight * 0.75F))
                        cs.add(Coordinate(offsetX, offsetY + scene.displayHeight * 0.75F))
                        cs.add(Coordinate(offsetX, offsetY))

                        // The frame is appended rather than replaced. LoadFileAnimatorListener
                        // later hands framePoints to reactView.
                        scene.framePoints.add(cs)
                        scene.layoutInitialized = true
                    }
                }

                override fun a(uri: Uri?, view: View?, throwable: Throwable?) {
                    scene.imageLoaded = false
                    ErrorLogger.log("Load Custom Sticker Error, file path: ${uri?.path}")
                }
            })
        // Removing the listener after one layout means each registration sends only one request.
        scene.originalView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
