/*
 * Shows a reminder bubble on a place detail page, pointing at an anchor view and drawn inside a
 * given RelativeLayout; it shrinks away three seconds after it is built. Construction registers
 * the reminder with BubbleManager under a session id, and BubbleManager later calls showBubble
 * through BubbleCallback. showBubble checks its gates, adds a hidden bubble, posts a task that
 * measures the anchor, and positions and scales in the bubble on a later layout pass. The hide
 * animation removes the bubble and records the hide time in the "poi_repo" Keva repo.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.base.IComponent
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.ui.detail.BubbleCallback
import com.ss.android.ugc.aweme.poi.ui.detail.bubble.BubbleManager
import com.ss.android.ugc.aweme.poi.ui.detail.bubble.BubbleSession
import com.ss.android.ugc.aweme.poi.ui.detail.widget.BubbleLayout
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils

/**
 * 收藏引导气泡，气泡展示三秒后自动消失
 */
class FavouriteReminder(private val activity: Activity?,
                        private val poiId: String,
                        private val poiParams: PoiBundle?,
                        val anchorView: View,
                        val rootView: RelativeLayout,
                        private val component: IComponent) : BubbleCallback {

  /**
   * Posted by createBubbleIfNeed with a 3000 ms delay; after hiding the bubble it clears the
   * field.
   */
  var dismissTask: Runnable? = Runnable {
    hideBubbleWithAnimation(rootView, mBubbleView)
    dismissTask = null
  }

  /**
   * Assigned only in createBubbleIfNeed, which also posts dismissTask, so dismissTask never reads
   * it unset.
   */
  lateinit var mBubbleView: BubbleLayout

  /**
   * Screen coordinates of the anchor's horizontal centre and bottom edge, written by
   * AnchorPositionUpdater; they stay 0 until it runs with the anchor visible.
   */
  var anchorX: Int = 0
  var anchorY: Int = 0
  /**
   * Zero means the bubble has not been positioned yet.
   */
  var bubbleWidth: Int = 0
  var bubble: BubbleLayout? = null
  var yOffset: Int = 0
  internal var enabled = true
  internal var poi: PoiStruct? = null
  var isAnchorVisible = false

  private var cachedSessionId: String? = null
  private var bubbleSession: BubbleSession? = null

  init {
    // Reading sessionId here creates and caches the id that every later read returns.
    bubbleSession = BubbleManager.getInstance().register(sessionId, this)
    bubbleSession?.takeIf { it.needsPrepare() }?.prepare()
  }

  /**
   * Recomputed on every read from the anchor's current screen position.
   */
  val anchorBottom: Int
    get() {
      val location = IntArray(2)
      anchorView.getLocationOnScreen(location)
      return location[1] + anchorView.height
    }

  /**
   * 隐藏气泡
   */
  fun hideBubbleWithAnimation(layout: RelativeLayout, view: View) {
    // Scales the bubble from 1 to 0 over 200 ms; BubbleHideListener removes it only when the
    // animation ends.
    val animScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
    val animScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
    val animatorSet = AnimatorSet()
    animatorSet.play(animScaleX).with(animScaleY)
    animatorSet.duration = 200
    animatorSet.addListener(BubbleHideListener(layout, view))
    animatorSet.start()
  }

  /**
   * UI层面判断下部空间是否足够容纳气泡
   */
  fun hasRoomBelow(height: Int): Boolean {
    // With the density at 2, 10 dp is 20 px. If anchorY is 500 and anchorBottom is 500, a height
    // of 0 gives 500 ≤ 520, which is true, and a height of 30 gives 530 > 520, which is false.
    return anchorY + height <= anchorBottom + UIUtils.dip2Px(rootView.context, 10f).toInt()
  }

  internal val sessionId: String
    get() {
      // Built once from poiId and the current milliseconds, for example "p1-<millis>".
      if (TextUtils.isEmpty(cachedSessionId)) {
        cachedSessionId = poiId + "-" + System.currentTimeMillis()
      }
      return cachedSessionId!!
    }

  class AnchorPositionUpdater internal constructor(private val owner: FavouriteReminder) : Runnable {

    override fun run() {
      val owner = owner
      // When the check fails, the earlier coordinates are kept.
      owner.isAnchorVisible = (owner.anchorView.visibility == View.VISIBLE) && owner.hasRoomBelow(owner.yOffset)
      if (owner.isAnchorVisible) {
        val location = IntArray(2)
        owner.anchorView.getLocationOnScreen(location)
        owner.anchorX = location[0] + owner.anchorView.width / 2
        owner.anchorY = location[1] + owner.anchorView.height
      }
    }
  }

  class BubbleHideListener internal constructor(private val layout: RelativeLayout, private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
      layout.removeView(view)

      Keva.getRepo("poi_repo")?.storeLong("collect_display_latest_time", System.currentTimeMillis())
    }
  }

  override fun showBubble() {
    if (activity == null) {
      return
    }

    // Returns if there is no session, the component's view is invalid, the reminder is disabled,
    // or the session refuses to show.
    if (bubbleSession?.takeIf {
              component.isViewValid() && enabled && it.canShow()
            } == null) {
      return
    }

    // Drawn to the root view
    bubble = createBubbleIfNeed(rootView)
    // Posted so the anchor is measured after its pending layout work.
    anchorView.post(AnchorPositionUpdater(this))
    bubble?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        val bubble = bubble ?: return

        // Positions the bubble on each layout while bubbleWidth is zero. Once a nonzero width has
        // been stored, the next layout removes this listener.
        if (bubbleWidth == 0) {
          initBubble(bubble)
          bubbleWidth = bubble.width
          // An anchorX of 540 and a width of 200 give a translationX of 440.
          bubble.translationX = (anchorX - bubbleWidth / 2).toFloat()

          // calculate position
          if (hasRoomBelow(yOffset)) {
            bubble.translationY = anchorBottom.toFloat()
          } else {
            // Without room below, the bubble sits yOffset pixels below anchorY.
            bubble.translationY = (anchorY + yOffset).toFloat()
          }

          bubble.visibility = View.VISIBLE
          showBubbleWithAnimation(bubble)
        } else {
          // Remove this listener when the view is initialized.
          val viewTreeObserver = bubble.viewTreeObserver
          viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
      }
    })

    PoiEventUtils.sendPoiEvent(poi, "favourite_reminder_jump", EventBuilder.newBuilder()
            .appendParam("enter_from", "poi_page")
            .appendParam("previous_page", poiParams?.previousPage)
            .appendParam("poi_id", poiParams?.poiId))
    // Tells the manager that a bubble is now showing.
    BubbleManager.getInstance().onShown()
  }

  /**
   * 显示气泡
   */
  private fun showBubbleWithAnimation(view: View) {
    val animScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
    val animScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
    val animatorSet = AnimatorSet()
    animatorSet.play(animScaleX).with(animScaleY)
    animatorSet.duration = 200
    animatorSet.start()
  }

  private fun createBubbleIfNeed(rootLayout: RelativeLayout): BubbleLayout {
    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // Each call builds a new bubble and adds it hidden, so the three-second timer starts before
    // the bubble is shown.
    mBubbleView = BubbleLayout(activity)
    mBubbleView.visibility = View.GONE

    val textView = DmtTextView(activity)
    textView.text = rootLayout.context.getString(R.string.poi_favourite_tomorrow)
    textView.textSize = 14f
    textView.alpha = 0.9f
    textView.setTextColor(ContextCompat.getColor(rootLayout.context, R.color.white))

    mBubbleView.addView(textView)

    rootLayout.addView(mBubbleView, params)
    mBubbleView.postDelayed(dismissTask, 3000)

    return mBubbleView
  }

  private fun initBubble(bubble: BubbleLayout) {
    bubble.setBackgroundColor(0)
    bubble.gravity = Gravity.CENTER
    bubble.setNeedPath(true)
    bubble.setNeedPressFade(false)
    bubble.alpha = 0.85f
    // Runs after layout, so the width is known and the arrow is centred.
    bubble.setArrowPosition(0, bubble.width / 2)
  }
}
