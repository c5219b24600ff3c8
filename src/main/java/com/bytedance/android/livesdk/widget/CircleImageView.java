/*
 * Draws its image as one circle filled by a BitmapShader that is scaled and centered like
 * center-crop. Every image setter stores a Bitmap, converting drawables through drawableToBitmap,
 * then calls updateShader, which rebuilds the shader, view rect, radius and crop matrix;
 * onSizeChanged calls it again because all of these depend on the view size. onDraw draws that
 * circle with the shared paint in place of the normal drawable, and the scale type is fixed to
 * center-crop.
 */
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

public class CircleImageView extends AppCompatImageView {
    public static ChangeQuickRedirect redirector;
    private Bitmap bitmap;
    private int bitmapHeight;
    private int bitmapWidth;
    private Paint paint;
    /**
     * Set when updateShader runs before the constructor has made paint, rect and matrix, so the
     * constructor can run the deferred update.
     */
    private boolean pendingUpdate;
    private float radius;
    private boolean ready;
    private RectF rect;
    private BitmapShader shader;
    private Matrix matrix;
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
        // A setter reached during super(context) found ready false, so its shader update is
        // replayed here.
        if (pendingUpdate) {
            updateShader();
        }
    }

    /**
     * Returns null for a null drawable or when no bitmap can be made, and updateShader then does
     * nothing.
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
            // A ColorDrawable has no intrinsic size, so a 2 by 2 bitmap holds its flat color;
            // other drawables are drawn at their intrinsic size, and a size of zero or less makes
            // createBitmap throw IllegalArgumentException, caught below.
            Bitmap drawn = drawable instanceof ColorDrawable ? Bitmap.createBitmap(2, 2, bitmapConfig) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            Canvas canvas = new Canvas(drawn);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return drawn;
        } catch (OutOfMemoryError | IllegalArgumentException unused) {
            return null;
        }
    }

    private void updateShader() {
        float offsetX;
        float scale;
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 39502).isSupported) {
            int offsetY = 0;
            if (!this.ready) {
                this.pendingUpdate = true;
                return;
            }
            Bitmap source = this.bitmap;
            if (source != null) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                this.shader = new BitmapShader(source, tileMode, tileMode);
                this.paint.setAntiAlias(true);
                this.paint.setShader(this.shader);
                this.bitmapWidth = this.bitmap.getWidth();
                this.bitmapHeight = this.bitmap.getHeight();
                // Before the first layout the size is 0 by 0, which gives a radius and scale of 0;
                // onSizeChanged rebuilds with the real size.
                this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                // Half the shorter side, so the circle fits inside the view: a 100 by 60 view
                // gives radius 30.
                this.radius = Math.min(this.rect.width() / 2.0f, this.rect.height() / 2.0f);
                this.matrix.set(null);
                int imageWidth = this.bitmapWidth;
                int imageHeight = this.bitmapHeight;
                // Center-crop: scale to fill the view and center the overflowing axis
                if (imageWidth * this.rect.height() > this.rect.width() * imageHeight) {
                    // Comparing imageWidth * viewHeight with viewWidth * imageHeight compares
                    // aspect ratios without division. Example: a 200 by 100 bitmap in a 100 by 100
                    // view is wider, so scale = 100 / 100 = 1 and offsetX = (100 - 200) * 0.5 =
                    // -50, shifting it left to show its middle.
                    float heightScale = this.rect.height() / ((float) imageHeight);
                    offsetX = (this.rect.width() - (((float) imageWidth) * heightScale)) * 0.5f;
                    scale = heightScale;
                } else {
                    offsetX = 0.0f;
                    // Equal or taller ratio: fit the width and center vertically, e.g. a 100 by
                    // 200 bitmap in a 100 by 100 view gets scale 1 and offset (100 - 200) * 0.5 =
                    // -50 before the 0.5 step.
                    scale = this.rect.width() / ((float) imageWidth);
                    offsetY = (int) (((this.rect.height() - (((float) imageHeight) * scale)) * 0.5f) + 0.5f);
                }
                this.matrix.setScale(scale, scale);
                // Offsets are cast to whole pixels after adding 0.5, then the rect's left and top,
                // both 0 here, are added.
                this.matrix.postTranslate(((float) ((int) (offsetX + 0.5f))) + this.rect.left, ((float) offsetY) + this.rect.top);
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
            // Three redirector checks run in turn, the middle one as a static call through
            // CircleImageView$1; only the third can skip the superclass detach, and
            // LancetViewHelper.onViewDetached runs whenever the first two let the call through.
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
        // super.onDraw is never called, so the plain drawable is not drawn, and nothing is drawn
        // while getDrawable() is null.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, redirector, false, 39507).isSupported && getDrawable() != null) {
            float width = (float) (getWidth() / 2);
            float height = (float) (getHeight() / 2);
            canvas.drawCircle(width, height, this.radius, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, redirector, false, 39504).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            updateShader();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (!PatchProxy.proxy(new Object[]{bm}, this, redirector, false, 39499).isSupported) {
            // super runs first so getDrawable() becomes non-null and onDraw will draw; the same
            // bitmap then feeds the shader.
            super.setImageBitmap(bm);
            this.bitmap = bm;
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
    public void setImageResource(int resId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resId)}, this, redirector, false, 39498).isSupported) {
            super.setImageResource(resId);
            // getDrawable() is read only after super has loaded the resource, so it returns the
            // new drawable.
            this.bitmap = drawableToBitmap(getDrawable());
            updateShader();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, redirector, false, 39501).isSupported) {
            super.setImageURI(uri);
            this.bitmap = drawableToBitmap(getDrawable());
            updateShader();
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType requestedType) {
        // Only CENTER_CROP passes, and it changes nothing since getScaleType returns the fixed
        // value; any other type, null included, throws.
        if (!PatchProxy.proxy(new Object[]{requestedType}, this, redirector, false, 39503).isSupported && requestedType != scaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", requestedType));
        }
    }
}
