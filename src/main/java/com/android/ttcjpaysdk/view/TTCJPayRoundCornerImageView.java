/*
 * Draws its drawable inside a rounded rectangle by turning the drawable into a bitmap, using that
 * bitmap as a clamped shader scaled to cover the view, and filling a round rect with it. The
 * corner radius comes from the cornerRadius attribute in pixels and defaults to 4dp. The shader is
 * rebuilt on every draw, and a drawable that is not a BitmapDrawable is drawn into a new bitmap
 * each time.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.ttcjpaysdk.R;
import com.android.ttcjpaysdk.animation.DisplayUtils;

public class TTCJPayRoundCornerImageView extends AppCompatImageView {

    private int cornerRadius;
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private Paint paint;

    public TTCJPayRoundCornerImageView(Context context) {
        this(context, null);
    }

    public TTCJPayRoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, passing null attrs and style 0.
     */
    public TTCJPayRoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadius = DisplayUtils.dipToPx(getContext(), 4.f);

        TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {R.attr.cornerRadius});
        if (ta != null) {
            cornerRadius = (int) ta.getDimension(0, DisplayUtils.dipToPx(getContext(), 4.f));
            ta.recycle();
        }
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only the round rect below is drawn, and nothing at all
        // is drawn when there is no drawable or the size is zero.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap;
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size, reported as 0 or less, is drawn at the view's
            // size instead.
            int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(cacheCanvas);
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // Using the larger ratio makes the bitmap cover the view. There is no translation, so any
        // overflow is cut off at the right or bottom: a 100x50 bitmap in a 200x200 view gets
        // max(2, 4) = 4, which is 400x200, and the right 200px is lost.
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }

        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);

        paint.setShader(shader);
        RectF rect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        // The same pixel radius is used for both the x and y corner radius.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
