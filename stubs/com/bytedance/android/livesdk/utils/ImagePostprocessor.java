// Stand-in for the live SDK's image postprocessor (com.bytedance.android.livesdk.utils), which no registry
// serves: blurs a picture (a box blur of blurRadius px on a copy scaled down by downScale) and lays
// maskColor over it when given, as the live cards do behind an avatar.
package com.bytedance.android.livesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class ImagePostprocessor extends BasePostprocessor {
    private final int blurRadius;
    private final float downScale;
    private final Integer maskColor;

    public ImagePostprocessor(int blurRadius, float downScale, Integer maskColor) {
        this.blurRadius = Math.max(0, blurRadius);
        this.downScale = Math.max(1f, downScale);
        this.maskColor = maskColor;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        int w = Math.max(1, (int) (source.getWidth() / downScale));
        int h = Math.max(1, (int) (source.getHeight() / downScale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, w, h);
        small = small.isMutable() ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(small, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), null);
        if (maskColor != null) {
            canvas.drawColor(maskColor);
        }
    }

    /** One horizontal and one vertical pass of a box of 2 * blurRadius + 1 pixels. */
    private void blur(int[] pixels, int w, int h) {
        if (blurRadius == 0) {
            return;
        }
        int[] out = new int[pixels.length];
        pass(pixels, out, w, h, 1, w);
        pass(out, pixels, h, w, w, 1);
    }

    private void pass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - blurRadius); k <= Math.min(length - 1, i + blurRadius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
