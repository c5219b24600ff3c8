package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A list item of the creation tools (a filter, a beauty option, a text sticker): its content view,
 * which subclasses choose in {@link #createView}, with a small status dot in the top corner and a
 * selection indicator (a border) around it.
 */
public class ItemView extends FrameLayout {
    private View contentView;
    private View statusView;
    private View indicatorView;
    private int maxWidth;

    public ItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * For text items: the text layout settings are the subclass's to use in createView; here they
     * size the item (at least minWidth x minHeight, at most maxWidth wide, padded by the side and
     * top paddings; a maxWidth of 0 sets no limit).
     */
    public ItemView(Context context, boolean singleLine, int minWidth, int minHeight, int textPadding, int phonePadding,
            boolean canInteractive, int minimumLinesForEditing, int gravity, boolean textIsBold, boolean hasAddSticker,
            int maxWidth, int textSize, int sidePadding, int topPadding) {
        super(context);
        setMinimumWidth(minWidth);
        setMinimumHeight(minHeight);
        setPadding(sidePadding, topPadding, sidePadding, topPadding);
        setClickable(canInteractive);
        this.maxWidth = maxWidth;
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context) {
        contentView = createView(context);
        if (contentView != null) {
            addView(contentView);
        }
        int dot = dp(6);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        statusView = new View(context);
        statusView.setBackground(dotShape);
        LayoutParams dotParams = new LayoutParams(dot, dot, Gravity.TOP | Gravity.END);
        addView(statusView, dotParams);
        statusView.setVisibility(GONE);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dp(2), Color.WHITE);
        border.setCornerRadius(dp(4));
        indicatorView = new View(context);
        indicatorView.setBackground(border);
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView.setVisibility(GONE);
    }

    /** The item's content; the default is an icon image. */
    protected View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public View getContentView() {
        return contentView;
    }

    /** Shows or hides the status dot (a new or updated item). */
    public void setStatusShown(boolean shown) {
        statusView.setVisibility(shown ? VISIBLE : GONE);
    }

    public boolean isStatusShown() {
        return statusView.getVisibility() == VISIBLE;
    }

    /** Shows or hides the selection border. */
    public void showIndicator(boolean shown) {
        indicatorView.setVisibility(shown ? VISIBLE : GONE);
    }

    public boolean isIndicatorShown() {
        return indicatorView.getVisibility() == VISIBLE;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** How an item of a list looks: size, shape, what it shows. */
    public static class Builder {
        public int width;
        public int height;
        public boolean circle;
        public int cornerRadius;
        public boolean showText;
        public boolean showBorder;
        public int textColorRes;
    }

    /** How an image item of a list is sized and loaded. */
    public static class ItemViewBuilder {
        public boolean customSize;
        public int itemWidth;
        public int itemHeight;
        public int placeholderRes;
        public boolean roundCorners;
        public boolean fadeIn;
    }
}
