/*
 * Plays a Lottie success animation after a comment is posted, in one of three views that are
 * looked up the first time each is needed. registerObservers subscribes to two data-center keys.
 * On "show_comment_success_animation", onEvent picks a view by index, loads the animation into it
 * on first use, hides the other two, feeds the comment's drawable in as every image asset through
 * drawableToBitmap, and plays it. "on_page_unselected" hides and cancels all three views. release
 * also drops the references and unsubscribes, so a later show event looks the views up and loads
 * them again.
 */
package com.ss.android.ugc.aweme.familiar.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.base.ui.AnimationImageView
import com.ss.android.ugc.aweme.familiar.model.CommentSuccessInfo
import com.ss.android.ugc.aweme.familiar.g.FamiliarLogger
import com.ss.android.ugc.aweme.feed.feedwidget.widgetcore.AsyncBaseVideoItemView

/**
 * Displays success layer after creating comment
 * 发送评论成功后的动效
 */
class FamiliarCommentAnimationView(view: View) :
    AsyncBaseVideoItemView(view) {

    companion object {
        private const val TAG = "FamiliarCommentAnimationView"
        private const val LOGGER_FAILURE = "loadLottieFromAsset failure"
    }

    /**
     * Each stays null until a show event arrives for its index, and at most one of the three is
     * made visible by a show event.
     */
    private var firstAnimationView: AnimationImageView? = null
    private var secondAnimationView: AnimationImageView? = null
    private var thirdAnimationView: AnimationImageView? = null

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable without an
     * intrinsic size reports -1, createBitmap then throws, and the method returns null.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        try {
            var width = drawable.getIntrinsicWidth()
            var height = drawable.getIntrinsicHeight()
            drawable.setBounds(0, 0, width, height)
            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            var canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * Parsing is asynchronous, so the composition is assigned only when the listener fires; a
     * failure is only logged. The half-screen height is applied even when loading fails, because
     * it sits outside the try.
     */
    private fun loadLottie(view: AnimationImageView) {
        try {
            val inputStream = mContext.assets.open(
                "bottom_comment_emoji_lottie.json"
            )
            // The view id in the cache key keeps a separate cached composition for each of the
            // three views.
            LottieCompositionFactory.fromJsonInputStream(
                inputStream,
                "bottom_comment_input_key_${view.id}"
            )
                .addListener { result ->
                    view.composition = result
                }
                .addFailureListener {
                    FamiliarLogger.logInfo(TAG, LOGGER_FAILURE)
                }
        } catch (e: Exception) {
            FamiliarLogger.logInfo(TAG, LOGGER_FAILURE)
        }

        val screenHeightPx = UIUtils.getScreenHeight(mContext)
        val layoutParams = view.layoutParams
        // For example, a 2400 px screen gives a 1200 px tall view.
        layoutParams.height = screenHeightPx / 2
        view.layoutParams = layoutParams
    }

    override fun bindView(view: View) {
    }

    /**
     * The safe calls let this run more than once. Nulling the fields makes the next show event
     * look each view up and load it again.
     */
    fun release() {
        firstAnimationView?.visibility = View.GONE
        firstAnimationView?.clearAnimation()
        firstAnimationView?.destroyDrawingCache()
        firstAnimationView = null

        secondAnimationView?.visibility = View.GONE
        secondAnimationView?.clearAnimation()
        secondAnimationView?.destroyDrawingCache()
        secondAnimationView = null

        thirdAnimationView?.visibility = View.GONE
        thirdAnimationView?.clearAnimation()
        thirdAnimationView?.destroyDrawingCache()
        thirdAnimationView = null

        mDataCenter?.removeObserver(this)

    }

    override fun registerObservers(dataCenter: DataCenter?) {
        // observe returns the data center, so both keys register on it; with a null data center
        // nothing is registered.
        dataCenter?.observe("show_comment_success_animation", this)
            ?.observe("on_page_unselected", this)
    }

    override fun onEvent(dataEvent: DataEvent?) {
        super.onEvent(dataEvent)
        // A null event, or a null key, ends handling here.
        when (dataEvent?.key ?: return) {
            "show_comment_success_animation" -> {

                // The payload must be a Pair whose first value selects the view slot and whose
                // second carries the drawable.
                val dataPair = dataEvent.data<Pair<Int, CommentSuccessInfo>>() ?: return
                val index = dataPair.first
                val commentSuccessInfo = dataPair.second

                // Without a drawable the asset delegate would have no image to supply, so nothing
                // is played.
                if (commentSuccessInfo.drawable == null) {
                    return
                }

                // Index 1 selects the second view and 2 the third; any other value, such as 0, 3
                // or -1, selects the first. If findViewById finds no view, target is null and the
                // method returns.
                val target = when (index) {
                    1 -> {
                        if (secondAnimationView == null) {
                            secondAnimationView = mView.findViewById(R.id.ll_animation_lottie2)
                            secondAnimationView?.let { loadLottie(it) }
                        }
                        firstAnimationView?.visibility = View.GONE
                        secondAnimationView?.visibility = View.VISIBLE
                        thirdAnimationView?.visibility = View.GONE
                        secondAnimationView
                    }
                    2 -> {
                        if (thirdAnimationView == null) {
                            thirdAnimationView = mView.findViewById(R.id.ll_animation_lottie3)
                            thirdAnimationView?.let { loadLottie(it) }
                        }
                        firstAnimationView?.visibility = View.GONE
                        secondAnimationView?.visibility = View.GONE
                        thirdAnimationView?.visibility = View.VISIBLE
                        thirdAnimationView
                    }
                    else -> {
                        if (firstAnimationView == null) {
                            firstAnimationView = mView.findViewById(R.id.ll_animation_lottie)
                            firstAnimationView?.let { loadLottie(it) }
                        }
                        firstAnimationView?.visibility = View.VISIBLE
                        secondAnimationView?.visibility = View.GONE
                        thirdAnimationView?.visibility = View.GONE
                        firstAnimationView
                    }
                } ?: return

                // Lottie calls this for each image asset. The asset is ignored, and the drawable
                // is redrawn into a new bitmap on every request.
                target.setImageAssetDelegate { asset ->
                    commentSuccessInfo.drawable?.let { drawableToBitmap(it) }
                }
                target.playAnimation()
            }
            "on_page_unselected" -> {
                // References are kept here, unlike release, so a later show event reuses the
                // already loaded views.
                firstAnimationView?.visibility = View.GONE
                firstAnimationView?.cancelAnimation()

                secondAnimationView?.visibility = View.GONE
                secondAnimationView?.cancelAnimation()

                thirdAnimationView?.visibility = View.GONE
                thirdAnimationView?.cancelAnimation()
            }
        }
    }
}
