package com.bytedance.android.livesdk.widget;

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
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetViewHelper;

/**
 * Draws the image as a circle filled by a bitmap shader. Only CENTER_CROP scaling is accepted.
 */
public class CircleImageView extends AppCompatImageView {
    public static ChangeQuickRedirect redirector;
    private Bitmap bitmap;
    private int bitmapHeight;
    private int bitmapWidth;
    private Paint paint;
    private boolean pendingUpdate;
    private float radius;
    private boolean ready;
    private RectF rect;
    private BitmapShader shader;
    private Matrix matrix;
    /**
     * getScaleType always reports this value, whatever was requested.
     */
    private static final ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public CircleImageView(Context context) {
        super(context);
        // paint, rect and matrix are made here and ready is set, so that a shader is built
        // before onDraw draws with the paint.
        paint = new Paint();
        rect = new RectF();
        matrix = new Matrix();
        ready = true;
        if (pendingUpdate) {
            updateShader();
        }
    }

    /**
     * Flattens a drawable into a bitmap for the shader. A BitmapDrawable hands back its own bitmap
     * instead of a drawn copy.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, redirector, false, 39505);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // ColorDrawable has no intrinsic size, so a 2x2 bitmap is used and the center-crop
            // matrix scales it up to the view.
            Bitmap createBitmap = drawable instanceof ColorDrawable ? Bitmap.createBitmap(2, 2, bitmapConfig) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return createBitmap;
        } catch (OutOfMemoryError | IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Rebuilds shader, radius and matrix from the current bitmap and view size. A null bitmap
     * leaves the previous state as it was.
     */
    private void updateShader() {
        float f;
        float f2;
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 39502).isSupported) {
            int i = 0;
            // Before ready, the request is only recorded in pendingUpdate.
            if (!this.ready) {
                this.pendingUpdate = true;
                return;
            }
            Bitmap bitmap2 = this.bitmap;
            if (bitmap2 != null) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                this.shader = new BitmapShader(bitmap2, tileMode, tileMode);
                this.paint.setAntiAlias(true);
                this.paint.setShader(this.shader);
                this.bitmapWidth = this.bitmap.getWidth();
                this.bitmapHeight = this.bitmap.getHeight();
                this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                // The radius is half the shorter side; a 100x60 view gives 30.
                this.radius = Math.min(this.rect.width() / 2.0f, this.rect.height() / 2.0f);
                this.matrix.set(null);
                int i2 = this.bitmapWidth;
                int i3 = this.bitmapHeight;
                // Center-crop: scale to fill the view and center the overflowing axis
                if (i2 * this.rect.height() > this.rect.width() * i3) {
                    // Example: a 200x100 bitmap in a 100x100 view is relatively wider, so the
                    // scale is 1.0 and the x offset is (100 - 200) / 2 = -50, showing the middle
                    // half.
                    float height = this.rect.height() / ((float) i3);
                    f = (this.rect.width() - (((float) i2) * height)) * 0.5f;
                    f2 = height;
                } else {
                    f = 0.0f;
                    f2 = this.rect.width() / ((float) i2);
                    // Here the width sets the scale and the vertical overflow is centered. The
                    // +0.5 rounds the offset.
                    i = (int) (((this.rect.height() - (((float) i3) * f2)) * 0.5f) + 0.5f);
                }
                this.matrix.setScale(f2, f2);
                this.matrix.postTranslate(((float) ((int) (f + 0.5f))) + this.rect.left, ((float) i) + this.rect.top);
                this.shader.setLocalMatrix(this.matrix);
                invalidate();
            }
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 39508).isSupported) {
            // Three redirect checks nest here. The innermost can skip only the super call, so the
            // LancetViewHelper notification still runs.
            ChangeQuickRedirect helperRedirect = CircleImageView$1.redirector;
            if (!PatchProxy.proxy(new Object[]{this}, null, helperRedirect, true, 39496).isSupported) {
                ChangeQuickRedirect superRedirect = redirector;
                if (!PatchProxy.proxy(new Object[0], this, superRedirect, false, 39506).isSupported) {
                    super.onDetachedFromWindow();
                }
                LancetViewHelper.onViewDetached(this);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable. The circle centre uses integer halves of the size.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, redirector, false, 39507).isSupported && getDrawable() != null) {
            float width = (float) (getWidth() / 2);
            float height = (float) (getHeight() / 2);
            canvas.drawCircle(width, height, this.radius, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, redirector, false, 39504).isSupported) {
            super.onSizeChanged(i, i2, i3, i4);
            // Rect, radius and matrix depend on the view size, so the shader is rebuilt after
            // every size change.
            updateShader();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap2) {
        if (!PatchProxy.proxy(new Object[]{bitmap2}, this, redirector, false, 39499).isSupported) {
            super.setImageBitmap(bitmap2);
            this.bitmap = bitmap2;
            updateShader();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (!PatchProxy.proxy(new Object[]{drawable}, this, redirector, false, 39500).isSupported) {
            super.setImageDrawable(drawable);
            this.bitmap = drawableToBitmap(drawable);
            updateShader();
        }
    }

    @Override
    public void setImageResource(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, redirector, false, 39498).isSupported) {
            // The super call must come first so that getDrawable() returns the new image before it
            // is converted.
            super.setImageResource(i);
            this.bitmap = drawableToBitmap(getDrawable());
            updateShader();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, redirector, false, 39501).isSupported) {
            // Same order as setImageResource: set first, then convert getDrawable().
            super.setImageURI(uri);
            this.bitmap = drawableToBitmap(getDrawable());
            updateShader();
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType2) {
        // Any scale type other than CENTER_CROP throws; passing CENTER_CROP does nothing.
        if (!PatchProxy.proxy(new Object[]{scaleType2}, this, redirector, false, 39503).isSupported && scaleType2 != scaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType2));
        }
    }
}
