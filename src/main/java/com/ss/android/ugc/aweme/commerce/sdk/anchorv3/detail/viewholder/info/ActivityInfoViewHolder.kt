package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback
import com.ss.android.ugc.aweme.commerce.sdk.widget.IconImageSpan
import com.ss.android.ugc.aweme.commerce.service.animation.ColorHelper
import kotlin.jvm.internal.Ref

class ActivityInfoViewHolder {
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
