package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.view.AbsActivitiesBarView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.SaleStage
import com.ss.android.ugc.aweme.commerce.sdk.widget.IconImageSpan
import com.ss.android.ugc.aweme.commerce.service.animation.ColorHelper
import com.ss.android.ugc.aweme.commerce.service.animation.SpanUtils
import kotlin.jvm.internal.Ref

/**
 * One look of the goods info card of the detail page (simple, third-party, goods card, comment
 * card, empty): its view shows a GoodInfoVO and, above it, the sale activity bar while the item is
 * in a seckill. The card's title starts with the activity's icon when there is one.
 */
abstract class ActivityInfoViewHolder(val context: Context) {

  /** The card's view, added to the info holder. */
  abstract val view: View

  abstract fun titleView(): TextView

  abstract fun tagsView(): TextView

  /** The activity bar the card shows (null: none); it is put into activityBarContainer(). */
  protected open fun createActivityBar(): AbsActivitiesBarView? = null

  protected open fun activityBarContainer(): ViewGroup? = null

  /** Fills the card with the goods info. */
  abstract fun bind(goodInfo: GoodInfoVO, isThirdParty: Boolean)

  /** Taps on the card's coupon and activity rows. */
  interface ActionListener {
    fun onPrivilegeClick()

    fun onPromotionClick()
  }

  protected var actionListener: ActionListener? = null
  private var activityChangeListener: ((ActivityVO) -> Unit)? = null
  private var activityBar: AbsActivitiesBarView? = null
  private var pendingTitleCallback: ActivityIconCallback? = null

  fun setPromotionActionListener(listener: ActionListener) {
    actionListener = listener
  }

  fun setOnActivityChangeListener(listener: (ActivityVO) -> Unit) {
    activityChangeListener = listener
    activityBar?.setOnActivityChangeListener(listener)
  }

  /** The card's height when laid out at the width of its parent. */
  fun measureHeight(): Int {
    val width = (view.parent as? View)?.width ?: 0
    val widthSpec = if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    return view.measuredHeight
  }

  /**
   * Shows the sale activity (with the item's sales) in the activity bar and counts down to its
   * start, or while it runs to its end; hides the bar when the item is in no activity.
   */
  open fun update(activityVO: ActivityVO?, sales: Long?) {
    val container = activityBarContainer() ?: return
    if (activityVO == null || activityVO.stage == SaleStage.NORMAL.VALUE || activityVO.stage == SaleStage.OFFSALE.VALUE) {
      container.visibility = View.GONE
      return
    }
    val bar = activityBar ?: createActivityBar()?.also {
      activityBar = it
      container.addView(it)
      activityChangeListener?.let { listener -> it.setOnActivityChangeListener(listener) }
    } ?: return
    container.visibility = View.VISIBLE
    bar.mActivityVO = activityVO
    val now = System.currentTimeMillis() / 1000
    val end = if (activityVO.started) activityVO.endTime else activityVO.startTime
    if (end > now) {
      bar.startCountDown(now, end)
    }
    bar.bindActivity(activityVO, sales)
  }

  /** Puts the title in titleView, after the activity icon when there is one. */
  protected fun showTitle(goodInfo: GoodInfoVO) {
    val icon = goodInfo.titleIcon
    if (icon == null) {
      pendingTitleCallback = null
      titleView().text = goodInfo.title
      return
    }
    val callback = ActivityIconCallback(this, SpannableStringBuilder(), goodInfo.title)
    pendingTitleCallback = callback
    ImageLoader.loadBitmap(icon, 0, 0, callback)
  }

  /** Joins the service tags with " · " into tagsView. */
  protected fun showTags(tags: List<String>) {
    tagsView().post(TagJoinRunnable(this, tags, Ref.ObjectRef<String>().also { it.element = "" }))
  }

  /**
   * Once the bitmap load ends, appends an optional icon and then the white text to the builder. A
   * null bitmap gives text only.
   */
  class ActivityIconCallback(val holder: ActivityInfoViewHolder, val builder: SpannableStringBuilder, val text: String) : BitmapLoadCallback<Bitmap> {

    class IconResizeRunnable(val callback: ActivityIconCallback, val bitmap: Bitmap?) : Runnable {
      override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 66406).isSupported) {
          return
        }
        if (callback.holder.pendingTitleCallback !== callback) {
          return
        }
        if (bitmap != null) {
          val heightPx = UIUtils.dip2Px(callback.holder.context, 18f).toInt()
          // Keeps the aspect ratio at an 18dp height. With height at 54px, a 100x50 bitmap becomes
          // 108x54.
          val widthPx = (1f * heightPx / bitmap.height * bitmap.width).toInt()
          val resizedBitmap = Bitmap.createScaledBitmap(bitmap, widthPx, heightPx, true)
          // A single placeholder character that the image span covers.
          val iconSpannableString = SpannableString("1")
          val span = IconImageSpan(callback.holder.context, resizedBitmap, -1)
          span.margin = UIUtils.dip2Px(callback.holder.context, 3f).toInt()
          SpanUtils.setSpan(iconSpannableString, span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          callback.builder.append(iconSpannableString)
        }

        val textSpannableString = SpannableString(callback.text)
        SpanUtils.setSpan(textSpannableString, ForegroundColorSpan(ColorHelper.getColor(callback.holder.context, R.color.colorWhite)),
            0, textSpannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        callback.builder.append(textSpannableString)
        // The builder is shared, so each run adds to what is already there.
        callback.holder.titleView().text = callback.builder
      }

      companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
      }
    }

    override fun onResult(bitmap: Bitmap?) {
      if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, patchRedirect, false, 66407).isSupported) {
        return
      }
      // Posting to the title view moves span building and the text update onto the UI thread.
      holder.titleView().post(IconResizeRunnable(this, bitmap))
    }

    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Appends the tags with " · " to whatever text already holds. Starting empty, ["a","b"] gives "a
   * · b", and an empty list leaves the text unchanged.
   */
  class TagJoinRunnable(val holder: ActivityInfoViewHolder, val tags: List<String>, val text: Ref.ObjectRef<String>) : Runnable {
    override fun run() {
      if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 66404).isSupported) {
        return
      }
      tags.forEach {
        if (text.element == "") {
          text.element = it
        } else {
          text.element = text.element + " · " + it
        }
      }
      holder.tagsView().text = text.element
    }

    companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
    }
  }
}
