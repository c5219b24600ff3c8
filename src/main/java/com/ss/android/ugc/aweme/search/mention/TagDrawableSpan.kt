/*
 * Replaces its span of text with a drawable followed by that text, drawn in bold in a fixed
 * colour. getSize reserves the drawable's width plus the measured text width. draw paints the text
 * after the drawable's right edge, then moves the canvas to draw the drawable centred on the line;
 * a save/restore pair undoes that move. The highlighted flag, set through HighlightableSpan, dims
 * both parts on the next draw: the text colour to 75% alpha and the drawable to alpha 0xBF.
 */
package com.ss.android.ugc.aweme.search.mention

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.views.MentionTextView
import kotlin.math.roundToInt

public class TagDrawableSpan(
  drawable: Drawable,
  private val color: Int
) : ReplacementSpan(),
    MentionTextView.HighlightableSpan {
  public companion object {
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private var highlighted: Boolean = false

  private var drawable: Drawable

  init {
    // mutate lets the alpha changes in draw leave other users of the same drawable state
    // unaffected.
    this.drawable = drawable.mutate()
  }

  override fun setHighlighted(highlighted: Boolean) {
    this.highlighted = highlighted
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence?,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    val patchRedirect = changeQuickRedirect
    if (PatchProxy.proxy(
         arrayOf<Any?>(canvas, text, start, end, x, top, y, bottom, paint),
         this,
         patchRedirect,
         false,
         164290).isSupported
    ) {
      return
    }
    // Empty or null text draws nothing at all, not even the drawable.
    if (text == null || text.length == 0) {
      return
    }
    canvas.save()
    run {
      val patchRedirect = changeQuickRedirect
      if (PatchProxy.proxy(
           arrayOf<Any?>(canvas, text, start, end, x, y, paint),
           this,
           patchRedirect,
           false,
           164294).isSupported
      ) {
        return@run
      }
      var color = color
      if (highlighted) {
        val defaultResult = PatchProxy.proxy(
          arrayOf<Any?>(this, color, 0.0f, 2, null),
          null,
          changeQuickRedirect,
          true,
          164292)
        // For an opaque colour, alpha 255 × 0.75 = 191.25 rounds to 191, which is 0xBF, the same
        // alpha the drawable gets when highlighted.
        color = if (defaultResult.isSupported) {
          defaultResult.result as Int
        } else {
          val result = PatchProxy.proxy(arrayOf<Any?>(color, 0.75f), this, changeQuickRedirect, false, 164291)
          if (result.isSupported) {
            result.result as Int
          } else {
            // Fade the text colour to 75% of its alpha, keeping the RGB channels
            Color.argb(
              (Color.alpha(color) * 0.75f).roundToInt(),
              Color.red(color),
              Color.green(color),
              Color.blue(color))
          }
        }
      }
      val textPaint = TextPaint(paint).apply {
        setAntiAlias(true)
        setFakeBoldText(true)
        setColor(color)
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
      }
      // The text starts at the drawable's right bound; the drawable itself is drawn afterwards,
      // starting at x.
      canvas.drawText(text!!, start, end, x + drawable.bounds.right, y.toFloat(), textPaint)
    }
    run {
      val patchRedirect = changeQuickRedirect
      if (PatchProxy.proxy(
           arrayOf<Any?>(canvas, x, y, paint),
           this,
           patchRedirect,
           false,
           164289).isSupported
      ) {
        return@run
      }
      // Example: with fm.top -30, fm.bottom 8 and a drawable bottom of 24, the offset is (38 - 24)
      // / 2 = 7 in integer division, so the drawable's top lands at y - 23.
      val fm = paint.fontMetricsInt
      // Centre the drawable vertically on the text line
      canvas.translate(
        x,
        y +
            fm.top +
            ((fm.bottom - fm.top - drawable.bounds.bottom) / 2).toFloat())
      // Alpha is set on every draw, so clearing the highlight restores full opacity.
      drawable.alpha = if (highlighted) {
        0xBF
      } else {
        0xFF
      }
      drawable.draw(canvas)
    }
    // Restoring the canvas undoes the translate above, so later drawing on the same canvas is not
    // shifted.
    canvas.restore()
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fmi: Paint.FontMetricsInt?
  ): Int {
    val patchRedirect = changeQuickRedirect
    val result = PatchProxy.proxy(
      arrayOf<Any?>(paint, text, start, end, fmi),
      this,
      patchRedirect,
      false,
      164293)
    if (result.isSupported) {
      return result.result as Int
    }
    val rect = drawable.bounds
    // Example: bounds spanning 0 to 40 and text measuring 52.7 give 40 + 52 - 0 = 92. fmi is never
    // changed, so line height comes from the text's own metrics.
    val textMeasure = if (TextUtils.isEmpty(text)) {
      0
    } else {
      paint.measureText(text!!, start, end).toInt()
    }
    return rect.right + textMeasure - rect.left
  }
}
