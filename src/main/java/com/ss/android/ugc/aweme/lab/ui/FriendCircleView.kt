/*
 * An image view that the user drags to dismiss. On each move it follows the finger, shrinks with
 * vertical distance and fades the parent backdrop through scale and alphaToColor. A tap, a
 * downward fling or a downward drag past a threshold sets pendingDismiss; on release that flag
 * either calls viewCall or is cleared, and otherwise the view animates back to full size with
 * AlphaUpdateListener restoring the backdrop. Detaching goes through FriendCircleViewDetacher,
 * which calls back into detach.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bytedance.ies.dmt.ui.utils.ScreenUtils2
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class FriendCircleView(context: Context, attrs: AttributeSet) : RemoteImageView(context, attrs), GestureDetector.OnGestureListener {

    /**
     * Called on release when a dismiss is pending; if it is null, the release only clears the
     * flag.
     */
    var viewCall = null as (() -> Unit)?
    @JvmField
    var parentGroup: View? = null
    private var gestureDetector = GestureDetector(context,this)
    /**
     * Every drag threshold is a fraction of screen width, the vertical ones too.
     */
    private val screenWidth = ScreenUtils2.getScreenWidth(context)
    private val sdkVersion = Build.VERSION.SDK_INT
    private var downX = 0f
    private var downY = 0f
    private var deltaY = 0f
    /**
     * Backdrop alpha factor in 0..1, read by AlphaUpdateListener; 1 is a fully opaque backdrop.
     */
    @JvmField
    var scale = 1.0f


    /**
     * 根据 Alpha 值计算 RGB 值，生成阴影色
     */
    fun alphaToColor(alpha: Float): Int {
        val range = Math.max(0.0f, alpha)
        val minAlpha = Math.min(range, 1.0f)
        // Clamps to 0..1 and writes two hex digits: 0.5 gives 127, so "7f" and "#7f161823"; 0.02
        // gives 5, padded to "05".
        val alphaHex = Integer.toHexString((minAlpha * 255).toInt()).toLowerCase().let {
            "${if (it.length < 2) "0" else ""}$it"
        }
        return Color.parseColor("#${alphaHex}161823")
    }

    fun detach() {
        // Runs the base detach, reached through FriendCircleViewDetacher, because
        // onDetachedFromWindow below does not call super itself.
        super.onDetachedFromWindow()
    }

    override fun onDetachedFromWindow() {
        FriendCircleViewDetacher.detachView(this)
    }

    fun setParentGroup(parentGroup: View) {
        this.parentGroup = parentGroup
        // Paints at once so the backdrop matches the current scale before any drag.
        parentGroup.setBackgroundColor(alphaToColor(scale))
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees each event first, so on ACTION_UP onSingleTapUp or onFling can set
        // pendingDismiss before the release branch reads it.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Any movement clears a pending dismiss; it is set again below only for a long
                // enough downward drag.
                pendingDismiss = false
                //当前手指的坐标
                val moveX = event.rawX
                val moveY = event.rawY
                //偏移量
                val deltaX = moveX - downX
                deltaY = moveY - downY

                // With a width of 1080, scaling applies while |deltaY| < 270; at 216 the view
                // scale is 1 - 216/1080 = 0.8 and the backdrop factor 1 - 216/540 = 0.6. Past 270
                // both stay at their last values.
                if (Math.abs(deltaY) < screenWidth / 4){
                    val diff = screenWidth / 2
                    //计算缩放btm
                    val scale = 1 - Math.abs(deltaY) / screenWidth
                    //0 - 1
                    this@FriendCircleView.scale = 1 - Math.abs(deltaY) / diff
                    scaleX = scale
                    scaleY = scale
                    if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                        parentGroup?.setBackgroundColor(alphaToColor(this@FriendCircleView.scale))

                    }
                }



                // Translation follows the finger on both axes even after scaling stops.
                translationX = deltaX
                translationY = deltaY

                if (Math.abs(deltaX) <= Math.abs(deltaY)) {// 说明是往上或者是往下滑动的
                    // Needs mostly vertical travel downward beyond width/6, 180 px at a width of
                    // 1080; upward drags never dismiss here.
                    if (deltaY >= 0 && deltaY > screenWidth / 6) {
                        pendingDismiss = true
                    }
                }
                return false
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                   if(pendingDismiss){
                        pendingDismiss = false
                       if(viewCall!=null){
                           viewCall?.invoke()
                           return true
                       }
                    } else{
                       // Spring back over 200 ms to full size and no offset, with the backdrop
                       // fading back in during the same animation.
                       animate().setDuration(200)
                               .scaleX(1.0f)
                               .scaleY(1.0f)
                               .translationX(0f)
                               .translationY(0f)
                               if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                                   animate().setUpdateListener(AlphaUpdateListener(this@FriendCircleView))
                               }

                               animate().start()
                   }

        }
        return true
    }


    /**
     * 是否需要执行返回操作
     */
    private var pendingDismiss = false
    override fun onShowPress(e: MotionEvent) {
        return
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // A tap with no movement after it counts as a dismiss.
        pendingDismiss = true
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

        var deltaX = e2.rawX - e1.rawX
        val deltaY = e2.rawY - e1.rawY

        // A mostly vertical downward fling requests a dismiss at any distance, unlike the drag
        // threshold in onTouchEvent.
        if (Math.abs(deltaX) <= Math.abs(deltaY) && deltaY >= 0) {
            pendingDismiss = true
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        return
   }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    companion object
}
