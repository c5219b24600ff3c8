package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A sticker's cell in a sticker panel: the icon, an optional caption under it, and a state overlay
 * (a download mark, a progress spinner, a selection border) that {@link #updateState} switches.
 */
public class StickerImageView extends ProgressImageView {
    /** No overlay. */
    public static final int STATE_NONE = 0;
    /** Not downloaded yet: a small download mark. */
    public static final int STATE_NOT_DOWNLOADED = 1;
    /** Downloading: the spinner. */
    public static final int STATE_DOWNLOADING = 2;
    /** Downloaded. */
    public static final int STATE_DOWNLOADED = 3;
    /** Download failed: the download mark again, so the user can retry. */
    public static final int STATE_FAILED = 4;
    /** Selected: the border. */
    public static final int STATE_SELECTED = 5;

    private final SimpleDraweeView imageView;
    private final TextView textView;
    private final ProgressBar progressView;
    private final View downloadMark;
    private final View borderView;
    private boolean showProgress = true;
    private boolean showBorder = true;
    private boolean showing = true;
    private int state = STATE_NONE;
    private int progress;

    protected StickerImageView(Context context, int width, int height, boolean withText) {
        super(context);
        imageView = new SimpleDraweeView(context);
        addView(imageView, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
                height > 0 ? height : LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (withText) {
            textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setTextColor(Color.WHITE);
            textView.setVisibility(GONE);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        } else {
            textView = null;
        }
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(dp(20), dp(20), Gravity.CENTER));

        GradientDrawable markShape = new GradientDrawable();
        markShape.setShape(GradientDrawable.OVAL);
        markShape.setColor(Color.WHITE);
        downloadMark = new View(context);
        downloadMark.setBackground(markShape);
        downloadMark.setVisibility(GONE);
        addView(downloadMark, new LayoutParams(dp(8), dp(8), Gravity.BOTTOM | Gravity.END));

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dp(2), Color.WHITE);
        border.setCornerRadius(dp(4));
        borderView = new View(context);
        borderView.setBackground(border);
        borderView.setVisibility(GONE);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    /** The caption, or null when the cell was built without one. */
    public TextView getTextView() {
        return textView;
    }

    /** Whether the cell is on screen; an off-screen cell stops its spinner. */
    public void setShowing(boolean showing) {
        this.showing = showing;
        applyState();
    }

    public boolean isShowing() {
        return showing;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    /** Switches the overlay to one of the STATE_ values; progress is 0-100 while downloading. */
    public void updateState(int state, int progress) {
        this.state = state;
        this.progress = progress;
        applyState();
    }

    private void applyState() {
        progressView.setVisibility(showing && showProgress && state == STATE_DOWNLOADING ? VISIBLE : GONE);
        downloadMark.setVisibility(state == STATE_NOT_DOWNLOADED || state == STATE_FAILED ? VISIBLE : GONE);
        borderView.setVisibility(showBorder && state == STATE_SELECTED ? VISIBLE : GONE);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Builds a panel cell with a caption. Sizes are in pixels; 0 or less fills the cell. */
    public static class Builder extends ProgressImageView.Builder {
        public int roundPx;
        public boolean enablePlaceholder;
        public boolean setTransformation;
        public int textVIewPadding;
        public int bottomMargin;
        public int backgroundResource;
        public int textSize;
        public int foregroundRes;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public StickerImageView build() {
            StickerImageView view = new StickerImageView(context, width, height, true);
            if (roundPx > 0) {
                view.imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(roundPx));
            }
            if (backgroundResource != 0) {
                view.setBackgroundResource(backgroundResource);
            }
            if (foregroundRes != 0) {
                view.setForeground(context.getResources().getDrawable(foregroundRes, context.getTheme()));
            }
            if (textSize > 0) {
                view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            view.textView.setPadding(textVIewPadding, 0, textVIewPadding, 0);
            ((LayoutParams) view.textView.getLayoutParams()).bottomMargin = bottomMargin;
            return view;
        }
    }

    /** Builds an icon-only cell, with or without the spinner and the selection border. */
    public static class ProgressImageViewBuilder {
        private final Context context;
        public int width;
        public int height;
        public boolean showProgress = true;
        public boolean showBorder = true;
        /** A placeholder drawable shown until the icon loads, or 0. */
        public int resId;

        public ProgressImageViewBuilder(Context context) {
            this.context = context;
        }

        public StickerImageView build() {
            StickerImageView view = new StickerImageView(context, width, height, false);
            view.showProgress = showProgress;
            view.showBorder = showBorder;
            if (resId != 0) {
                view.imageView.getHierarchy().setPlaceholderImage(resId);
            }
            return view;
        }
    }
}
