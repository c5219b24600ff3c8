/*
 * Draws its image as a circle cropped from a bitmap, with a stroked ring around it. Each image
 * setter turns the new content into a bitmap. Then updateShader rebuilds the shader, paints and
 * circle geometry from the current size and border width, and updateMatrix scales and centers the
 * bitmap to cover the inset rect. onDraw only paints the two circles from those cached values. The
 * scale type is fixed at CENTER_CROP, and geometry is recomputed on every size change, so values
 * computed before layout are replaced once the view is measured.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetViewHelper;

public class CircleImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ARGB_8888 keeps alpha, so transparent parts of converted drawables stay transparent inside
     * the circle.
     */
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private static final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * The view rect inset by the border width on every side; the image circle radius and the
     * shader matrix are derived from it.
     */
    private RectF drawRect;
    private Paint imagePaint;
    private int immBorderColor;
    private int immBorderWidth;
    /**
     * Stays false while the superclass constructor runs, because that constructor can call the
     * image setters before this class's paints and rects exist; updateShader then only sets
     * pendingInit.
     */
    private boolean initialized;
    private RectF viewBounds;
    private Matrix shaderMatrix;
    private boolean pendingInit;
    private BitmapShader bitmapShader;
    private Paint borderPaint;
    private Bitmap imageBitmap;
    /**
     * Radius of the image circle: half the smaller side of drawRect.
     */
    private float outerRadius;
    /**
     * Radius the border stroke is centered on: half the smaller view side minus the border width.
     * The stroke then spans from the image edge out to the view edge.
     */
    private float innerRadius;
    /**
     * Cached from the current bitmap so updateMatrix can compute the cover scale.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        drawRect = new RectF();
        viewBounds = new RectF();
        shaderMatrix = new Matrix();
        imagePaint = new Paint();
        borderPaint = new Paint();
        // Opaque black by default; the border width starts at zero.
        immBorderColor = 0xFF000000;
        super.setScaleType(defaultScaleType);
        initialized = true;
        // Fields without initializers keep values assigned during the superclass constructor. A
        // pendingInit set by an early image setter therefore survives here, and the deferred
        // shader setup runs once the paints exist.
        if (pendingInit) {
            updateShader();
            pendingInit = false;
        }
    }

    /**
     * Returns null for a null drawable, a drawable without an intrinsic size, or when allocation
     * runs out of memory. A ColorDrawable is
     * rendered into a 1x1 bitmap, which the shader matrix later scales to fill the circle.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 180460);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (drawable == null) {
            return null;
        } else {
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable's own bitmap is used directly rather than drawn into a new one.
                return ((BitmapDrawable) drawable).getBitmap();
            }
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
                }
                Canvas canvas = new Canvas(bitmap);
                // The bounds match the bitmap, so the drawable fills it; for a ColorDrawable, the
                // single pixel takes its color.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError | IllegalArgumentException unused) {
                return null;
            }
        }
    }

    private void updateShader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180456).isSupported) {
            return;
        }
        // A call made during construction only marks the work pending. A null bitmap leaves the
        // previous shader and radii in place.
        if (!this.initialized) {
            this.pendingInit = true;
        } else if (this.imageBitmap != null) {
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            this.bitmapShader = new BitmapShader(this.imageBitmap, tileMode, tileMode);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.bitmapShader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.immBorderColor);
            this.borderPaint.setStrokeWidth((float) this.immBorderWidth);
            this.bitmapHeight = this.imageBitmap.getHeight();
            this.bitmapWidth = this.imageBitmap.getWidth();
            // Before layout, getWidth and getHeight are zero, which gives negative radii;
            // onSizeChanged calls back here with the real size.
            this.viewBounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // For a 100x100 view with border 4: innerRadius = min(96/2, 96/2) = 48, drawRect = (4,
            // 4, 96, 96), so outerRadius = 92/2 = 46. The 4-pixel stroke centered at 48 then
            // covers 46 to 50, meeting the image edge and the view edge.
            this.innerRadius = Math.min((this.viewBounds.height() - ((float) this.immBorderWidth)) / 2.0f, (this.viewBounds.width() - ((float) this.immBorderWidth)) / 2.0f);
            RectF rectF = this.drawRect;
            int i = this.immBorderWidth;
            rectF.set((float) i, (float) i, this.viewBounds.width() - ((float) this.immBorderWidth), this.viewBounds.height() - ((float) this.immBorderWidth));
            this.outerRadius = Math.min(this.drawRect.height() / 2.0f, this.drawRect.width() / 2.0f);
            // The matrix needs drawRect and the bitmap size set above, and the shader created
            // above must exist before setLocalMatrix.
            updateMatrix();
            invalidate();
        }
    }

    private void updateMatrix() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180453).isSupported) {
            return;
        }
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;
        // Reset to identity so repeated calls don't stack transforms.
        this.shaderMatrix.set(null);
        // Scale the bitmap to cover the drawing rect and center it along the overflowing axis
        if (((float) this.bitmapWidth) * this.drawRect.height() > this.drawRect.width() * ((float) this.bitmapHeight)) {
            // Bitmap 200x100 into a 92x92 rect: 200*92 > 92*100, so scale = 92/100 = 0.92. The
            // scaled width is 184, and dx = (92 - 184) * 0.5 = -46, which crops equal parts from
            // left and right.
            scale = this.drawRect.height() / ((float) this.bitmapHeight);
            dx = (this.drawRect.width() - (((float) this.bitmapWidth) * scale)) * 0.5f;
        } else {
            scale = this.drawRect.width() / ((float) this.bitmapWidth);
            dy = (this.drawRect.height() - (((float) this.bitmapHeight) * scale)) * 0.5f;
        }
        this.shaderMatrix.setScale(scale, scale);
        // Adding 0.5 then casting rounds positive offsets to the nearest pixel, but the cast
        // truncates toward zero, so dx = -46 gives (int)(-45.5) = -45. Adding the border width
        // shifts the image into drawRect, here to x = -41.
        this.shaderMatrix.postTranslate(((int) (dx + 0.5f)) + this.immBorderWidth, ((int) (dy + 0.5f)) + this.immBorderWidth);
        this.bitmapShader.setLocalMatrix(this.shaderMatrix);
    }

    public int getBorderColor() {
        return this.immBorderColor;
    }

    public int getBorderWidth() {
        return this.immBorderWidth;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        // Always reports CENTER_CROP, whatever is passed to setScaleType.
        return defaultScaleType;
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180464).isSupported) {
            // Also checks the hook held by CircleImageView$1. Unless one of the proxies handles
            // the call, the superclass detach runs and the view is then passed to
            // LancetViewHelper.onViewDetached.
            if (!PatchProxy.proxy(new Object[]{this}, null, CircleImageView$1.changeQuickRedirect, true, 180452).isSupported) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180461).isSupported) {
                    super.onDetachedFromWindow();
                }
                LancetViewHelper.onViewDetached(this);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable. The image circle goes first so the ring strokes
        // over its edge. Integer division puts the center of a 101-pixel-wide view at 50.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 180462).isSupported && getDrawable() != null) {
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.outerRadius, this.imagePaint);
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.innerRadius, this.borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 180459).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Geometry depends on width and height, so it is rebuilt after each size change.
            updateShader();
        }
    }

    public void setBorderColor(int borderColor) {
        // Only the color changes, so the paint is updated in place without recomputing the
        // geometry; an equal color is a no-op.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(borderColor)}, this, changeQuickRedirect, false, 180463).isSupported && borderColor != this.immBorderColor) {
            this.immBorderColor = borderColor;
            this.borderPaint.setColor(this.immBorderColor);
            invalidate();
        }
    }

    public void setBorderWidth(int borderWidth) {
        // Width changes the insets and radii, so the whole shader setup reruns. With no bitmap
        // yet, the width is only stored for the next update.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(borderWidth)}, this, changeQuickRedirect, false, 180465).isSupported && borderWidth != this.immBorderWidth) {
            this.immBorderWidth = borderWidth;
            updateShader();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 180457).isSupported) {
            super.setImageBitmap(bitmap);
            // Stored as given, with no conversion.
            this.imageBitmap = bitmap;
            updateShader();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 180455).isSupported) {
            super.setImageDrawable(drawable);
            this.imageBitmap = drawableToBitmap(drawable);
            updateShader();
        }
    }

    @Override
    public void setImageResource(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 180454).isSupported) {
            super.setImageResource(i);
            // Reads back the drawable that the superclass resolved from the resource id.
            this.imageBitmap = drawableToBitmap(getDrawable());
            updateShader();
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only CENTER_CROP is accepted, and accepting it changes nothing, since the constructor
        // already set it on the superclass; any other type throws.
        if (!PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 180458).isSupported && scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
