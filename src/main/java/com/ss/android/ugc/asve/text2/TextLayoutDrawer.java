/*
 * Renders a string into an ARGB_8888 bitmap using settings copied once from a BefTextLayout in the
 * constructor. Colors arrive packed as RGBA and are rotated into Android's ARGB order for both the
 * paint and the background. draw lays the text out with StaticLayout and paints it onto a
 * full-size bitmap. It then crops the result to the line width and a computed text height. draw
 * also records visibleLineCount and textHeight in public fields, so callers can read both after
 * each draw.
 */
package com.ss.android.ugc.asve.text2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vesdk.model.BefTextLayout;

public final class TextLayoutDrawer {
    public static ChangeQuickRedirect patchRedirect;
    private long backColor;
    private String familyName;
    public int lineWidth;
    private int charSize;
    /**
     * Set by draw: the smaller of the layout's line count and maxLines, where a maxLines of 0
     * means no limit.
     */
    public int visibleLineCount;
    private TextPaint paint;
    private int split;
    private float lineHeight;
    /**
     * Set by draw: the cropped height in pixels of the returned bitmap.
     */
    public int textHeight;
    private int maxLines;
    private long textColor;

    public TextLayoutDrawer(BefTextLayout befTextLayout) {
        this.lineWidth = befTextLayout.getLineWidth();
        this.maxLines = befTextLayout.getLineCount();
        this.lineHeight = befTextLayout.getLineHeight();
        this.split = befTextLayout.getSplit();
        this.charSize = befTextLayout.getCharSize();
        this.backColor = befTextLayout.getBackColor();
        this.textColor = befTextLayout.getTextColor();
        this.familyName = befTextLayout.getFamilyName();
        this.paint = new TextPaint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize((float) befTextLayout.getCharSize());
        this.paint.setTypeface(Typeface.create(this.familyName, Typeface.NORMAL));
        // Turns an RGBA int into ARGB: for 0xFF000080, >>8 and the mask give 0xFF0000, and <<24
        // gives 0x80000000, so the paint gets 0x80FF0000.
        this.paint.setColor(((((int) this.textColor) >> 8) & 16777215) | (((int) this.textColor) << 24));
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            this.paint.setLetterSpacing(befTextLayout.getLetterSpacing());
        }
        this.paint.setTextAlign(Paint.Align.LEFT);
    }

    public final Bitmap draw(String text) {
        StaticLayout staticLayout;
        // When a registered patch handles this call, its result is returned and none of the
        // drawing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 47713);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // For split values other than 2 the text wraps with no truncation; split 2 ellipsizes at
        // the end once the text exceeds lineWidth * maxLines.
        if (this.split != 2) {
            // lineHeight is passed as the spacing multiplier with zero extra spacing, so lines are
            // lineHeight times the font's natural height.
            staticLayout = new StaticLayout(text, this.paint, this.lineWidth, Layout.Alignment.ALIGN_NORMAL, this.lineHeight, 0.0f, false);
        } else {
            staticLayout = new StaticLayout(text, 0, text.length(), this.paint, this.lineWidth, Layout.Alignment.ALIGN_NORMAL, this.lineHeight, 0.0f, false, TextUtils.TruncateAt.END, this.lineWidth * this.maxLines);
        }
        int lineLimit = this.maxLines;
        if (lineLimit == 0) {
            // A maxLines of 0 means no line limit, so every laid-out line counts as visible.
            lineLimit = Integer.MAX_VALUE;
        }
        this.visibleLineCount = Math.min(lineLimit, staticLayout.getLineCount());
        Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(((((int) this.backColor) >> 8) & 16777215) | (((int) this.backColor) << 24));
        staticLayout.draw(canvas);
        // The height is visible lines * lineHeight * charSize plus the font descent, capped at the
        // bitmap height; 2 lines, 1.2, 20 and a descent of 5 give round(53.0) = 53.
        this.textHeight = Math.min(Math.round((((((float) this.visibleLineCount) * this.lineHeight) * ((float) this.charSize)) + this.paint.getFontMetrics().descent)), bitmap.getHeight());
        // Crops from the top-left corner, lineWidth wide, which is the width the StaticLayout was
        // given.
        return Bitmap.createBitmap(bitmap, 0, 0, this.lineWidth, this.textHeight);
    }
}
