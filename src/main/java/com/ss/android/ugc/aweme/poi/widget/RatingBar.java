/*
 * Draws five stars in equal cells across the padded width: each is a grey star overlaid by a
 * yellow copy clipped to the part of the rating that covers it, so 3.5 fills three stars and half
 * of the fourth. setStar changes the rating in half steps without notifying anyone. A touch sets
 * whole stars from 1 to 5 and notifies the listener only when the value changes. While not
 * clickable, touches are swallowed and only ACTION_UP reaches the unclickable listener. buildStar
 * rebuilds the single shared Path for each star as onDraw goes.
 */
package com.ss.android.ugc.aweme.poi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, filled up to the rating in half steps. While clickable, a tap or drag sets the
 * rating and tells the listener; while not, a tap is reported to the unclickable listener.
 */
public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChanged(float ratingCount);
    }

    public interface UnClickableClickListener {
        void onUnclickableClick();
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFC32E");
    private static final int COLOR_OFF = Color.parseColor("#33161823");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener ratingChangeListener;
    private UnClickableClickListener unClickableClickListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** Sets the rating (0..5, kept to half stars) without telling the listener. */
    public void setStar(float star) {
        float clamped = Math.max(0f, Math.min(STAR_COUNT, star));
        // Rounds to the nearest half: 3.3 becomes 6.6, rounds to 7, and gives 3.5, while 3.2
        // becomes 6.4, rounds to 6, and gives 3.0.
        rating = Math.round(clamped * 2f) / 2f;
        invalidate();
    }

    public float getStar() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    public void setUnClickableClickListener(UnClickableClickListener listener) {
        unClickableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            if (event.getAction() == MotionEvent.ACTION_UP && unClickableClickListener != null) {
                unClickableClickListener.onUnclickableClick();
            }
            // Returning true consumes the whole gesture, so later events of the same touch also
            // arrive here.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // Whole stars only: touching anywhere on a star selects up to it.
                float x = event.getX() - getPaddingLeft();
                // With a padded width of 200 each cell is 40, so x = 85 gives 2.125, which ceils
                // to 3. x = 0, or a drag left of the stars, yields 0 or less and is raised to 1
                // below, so a touch never sets 0.
                float value = (float) Math.ceil(x / (width / (float) STAR_COUNT));
                value = Math.max(1f, Math.min(STAR_COUNT, value));
                // A drag inside one star keeps the same value, so the listener is not called again
                // for every move.
                if (value != rating) {
                    rating = value;
                    invalidate();
                    if (ratingChangeListener != null) {
                        ratingChangeListener.onRatingChanged(rating);
                    }
                }
            }
            return true;
        }
        // Cancel and extra-pointer events fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cell = width / (float) STAR_COUNT;
        // Taking the smaller of cell width and height keeps each star square and inside both
        // bounds.
        float size = Math.min(cell, height);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            float cy = getPaddingTop() + height / 2f;
            buildStar(cx, cy, size / 2f);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // For a rating of 3.5, star i = 3 gets 0.5 (the left half is clipped), and i = 4 gets
            // -0.5, which is clamped to 0 and skipped.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                // save and restore keep this star's clip from narrowing the stars drawn after it.
                canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * fill, cy + size / 2f);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        float inner = radius * 0.45f;
        // Ten points at 36-degree steps, starting straight up at -90 degrees, alternate between
        // the outer radius and 0.45 of it, which traces a five-pointed star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
