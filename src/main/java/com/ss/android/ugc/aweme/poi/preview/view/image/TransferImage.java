package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The picture of a preview page. It can animate between its thumbnail's place on screen (its
 * origin) and the place where the whole picture fits the screen: opening (stage 201) grows it
 * from the thumbnail, closing (stage 202) shrinks it back to the thumbnail; state is 1 from the
 * start of opening to the end of closing. Once open, its origin is the place it opened to.
 * While transformStarted it draws the picture itself into the current rectangle. Its animator
 * listeners are the TransferImage$1..$5 classes.
 */
public class TransferImage extends ImageView {
    public static ChangeQuickRedirect redirect;

    public static final int STAGE_IN = 201;
    public static final int STAGE_OUT = 202;
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPEN = 1;
    /** How the picture moves: by rectangle and scale, or fading in while it moves. */
    public static final int CATEGORY_SCALE = 100;
    public static final int CATEGORY_FADE = 101;

    /** Hears an animation end: its state, category and stage. */
    public interface OnTransferListener {
        void onTransformComplete(int state, int category, int stage);
    }

    /** A rectangle in floats. */
    public static class LocationSizeF {
        public float left;
        public float top;
        public float width;
        public float height;

        LocationSizeF(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /** Where an animation starts and ends, and where the picture is now. */
    public static class TransformInfo {
        public LocationSizeF startRect;
        public LocationSizeF endRect;
        public LocationSizeF currentRect;
        public float startScale;
        public float endScale;
        public float scale;
        public int alpha = 255;
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TransformInfo transformInfo;
    public OnTransferListener transformListener;
    public int stage = STAGE_IN;
    public int state = STATE_IDLE;
    public int category = CATEGORY_SCALE;
    public int transferState;
    public long duration = 300;
    public boolean transformStarted;
    public int originLeft;
    public int originTop;
    public int originWidth;
    public int originHeight;
    private int thumbLeft;
    private int thumbTop;
    private int thumbWidth;
    private int thumbHeight;
    private int screenWidth;
    private int screenHeight;
    private boolean loaded;

    public TransferImage(Context context) {
        super(context);
        paint.setAlpha(255);
    }

    public void setDuration(long duration) {
        this.duration = duration > 0 ? duration : 300;
    }

    public void setTransferState(int transferState) {
        this.transferState = transferState;
    }

    /** The large picture is there. */
    public void markLoaded() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Where the thumbnail is (left and top relative to the preview) and its size. */
    public void setOriginalLocation(int left, int top, int width, int height) {
        originLeft = thumbLeft = left;
        originTop = thumbTop = top;
        originWidth = thumbWidth = width;
        originHeight = thumbHeight = height;
    }

    /**
     * The picture with the thumbnail's size (width, height) and the size of the screen it opens
     * to (screenWidth, screenHeight).
     */
    public void setOriginalInfo(Drawable drawable, int width, int height, int screenWidth, int screenHeight) {
        if (width > 0 && height > 0) {
            originWidth = thumbWidth = width;
            originHeight = thumbHeight = height;
        }
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }

    /** Starts drawing the picture at the thumbnail's place. */
    public void applyOriginalInfo() {
        transformInfo = createTransformInfo();
        transformInfo.currentRect = new LocationSizeF(originLeft, originTop, originWidth, originHeight);
        transformStarted = true;
        invalidate();
    }

    /** Grows the picture from its thumbnail to the screen. */
    public void transformIn() {
        transformIn(CATEGORY_SCALE);
    }

    /** Grows the picture from its thumbnail to the screen; CATEGORY_FADE fades it in as it grows. */
    public void transformIn(int category) {
        startTransform(STAGE_IN, category);
    }

    /** Shrinks the picture back to its thumbnail. */
    public void transformOut() {
        startTransform(STAGE_OUT, CATEGORY_SCALE);
    }

    private void startTransform(int stage, int category) {
        this.stage = stage;
        this.category = category;
        state = STATE_OPEN;
        transformInfo = createTransformInfo();
        transformStarted = true;
        TransformInfo info = transformInfo;
        LocationSizeF from = stage == STAGE_IN ? info.startRect : info.endRect;
        LocationSizeF to = stage == STAGE_IN ? info.endRect : new LocationSizeF(thumbLeft, thumbTop, thumbWidth, thumbHeight);
        float fromScale = stage == STAGE_IN ? info.startScale : info.endScale;
        float toScale = stage == STAGE_IN ? info.endScale : Math.max(thumbWidth * info.endScale / info.endRect.width, thumbHeight * info.endScale / info.endRect.height);
        info.currentRect = new LocationSizeF(from.left, from.top, from.width, from.height);
        info.scale = fromScale;
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setValues(
                PropertyValuesHolder.ofFloat("left", from.left, to.left),
                PropertyValuesHolder.ofFloat("top", from.top, to.top),
                PropertyValuesHolder.ofFloat("width", from.width, to.width),
                PropertyValuesHolder.ofFloat("height", from.height, to.height),
                PropertyValuesHolder.ofFloat("scale", fromScale, toScale));
        if (category == CATEGORY_FADE) {
            animator.addUpdateListener(new TransferImage$4(this));
            animator.addListener(new TransferImage$5(this));
        } else {
            animator.addUpdateListener(new TransferImage$2(this));
            animator.addListener(new TransferImage$3(this));
        }
        animator.start();
    }

    /** Fades the picture in at its place on the screen. */
    public void fadeIn() {
        stage = STAGE_IN;
        category = CATEGORY_FADE;
        state = STATE_OPEN;
        transformInfo = createTransformInfo();
        transformStarted = true;
        LocationSizeF end = transformInfo.endRect;
        transformInfo.currentRect = new LocationSizeF(end.left, end.top, end.width, end.height);
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setValues(
                PropertyValuesHolder.ofFloat("left", end.left, end.left),
                PropertyValuesHolder.ofFloat("top", end.top, end.top),
                PropertyValuesHolder.ofFloat("width", end.width, end.width),
                PropertyValuesHolder.ofFloat("height", end.height, end.height));
        animator.addUpdateListener(new TransferImage$1(this));
        animator.addListener(new TransferImage$5(this));
        animator.start();
    }

    /** The thumbnail's place, and the place where the picture fits the screen. */
    private TransformInfo createTransformInfo() {
        TransformInfo info = new TransformInfo();
        int width = screenWidth > 0 ? screenWidth : getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = screenHeight > 0 ? screenHeight : getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        Drawable drawable = getDrawable();
        float pictureWidth = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, originWidth);
        float pictureHeight = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, originHeight);
        float fit = Math.min(width / pictureWidth, height / pictureHeight);
        float endWidth = pictureWidth * fit;
        float endHeight = pictureHeight * fit;
        info.startRect = new LocationSizeF(originLeft, originTop, originWidth, originHeight);
        info.endRect = new LocationSizeF((width - endWidth) / 2f, (height - endHeight) / 2f, endWidth, endHeight);
        info.startScale = Math.max(originWidth / pictureWidth, originHeight / pictureHeight);
        info.endScale = fit;
        info.scale = info.startScale;
        return info;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!transformStarted || transformInfo == null || transformInfo.currentRect == null || drawable == null) {
            super.onDraw(canvas);
            return;
        }
        LocationSizeF rect = transformInfo.currentRect;
        int save = canvas.save();
        canvas.clipRect(rect.left, rect.top, rect.left + rect.width, rect.top + rect.height);
        // The picture keeps its shape: it covers the rectangle, centred in it.
        float pictureWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : rect.width;
        float pictureHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : rect.height;
        float scale = Math.max(rect.width / pictureWidth, rect.height / pictureHeight);
        float drawWidth = pictureWidth * scale;
        float drawHeight = pictureHeight * scale;
        int left = (int) (rect.left + (rect.width - drawWidth) / 2f);
        int top = (int) (rect.top + (rect.height - drawHeight) / 2f);
        drawable.setBounds(left, top, (int) (left + drawWidth), (int) (top + drawHeight));
        drawable.setAlpha(paint.getAlpha());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
