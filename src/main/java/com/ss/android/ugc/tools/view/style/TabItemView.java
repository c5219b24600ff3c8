/*
 * A FrameLayout tab that holds a centred single-line text, a hidden 24dp icon in the same spot and
 * a 6dp oval dot at the top end. The text and icon share one content colour, which setSelected
 * picks from the select or unselect colour. Changing either colour repaints the tab at once only
 * when that colour matches the current state. Sizes are given in dp and converted to whole pixels.
 */
package com.ss.android.ugc.tools.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One tab of a category bar: a text or an icon, and a small dot that marks a category with something
 * new. The content takes the select colour when the tab is selected and the unselect colour
 * otherwise.
 */
public class TabItemView extends FrameLayout {
    private final StyleTextView textView;
    private final SimpleDraweeView iconView;
    private final View dotView;
    private final GradientDrawable dotShape = new GradientDrawable();
    private int dotColor = Color.RED;
    private int selectColor = Color.WHITE;
    /**
     * Half-transparent white: an alpha of 0x80 is 128 of 255.
     */
    private int unSelectColor = 0x80FFFFFF;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);

        textView = new StyleTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        iconView = new SimpleDraweeView(context);
        // Hidden at first, and nothing here shows it; a caller shows and fills it through
        // getIconView.
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(dp(24), dp(24), Gravity.CENTER));

        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(dotColor);
        dotView = new View(context);
        dotView.setBackground(dotShape);
        dotView.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(8);
        addView(dotView, dotParams);
        // Starts in the unselected colour to match a new view's unselected state.
        setContentColor(unSelectColor);
    }

    public StyleTextView getTextView() {
        return textView;
    }

    public SimpleDraweeView getIconView() {
        return iconView;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int color) {
        dotColor = color;
        // The shape is the dot's background, so a visible dot changes colour at once.
        dotShape.setColor(color);
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isDotVisible() {
        return dotView.getVisibility() == VISIBLE;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        // Repaints only while the tab is selected; otherwise the new colour applies at the next
        // setSelected(true).
        if (isSelected()) {
            setContentColor(selectColor);
        }
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        if (!isSelected()) {
            setContentColor(unSelectColor);
        }
    }

    /** Tints the text and the icon. */
    public void setContentColor(int color) {
        textView.setTextColor(color);
        // The colour filter tints the whole icon image in one flat colour. A direct call to this
        // method lasts only until the next setSelected.
        iconView.setColorFilter(color);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super.setSelected runs first, so isSelected is already current when the colour setters
        // check it later.
        setContentColor(selected ? selectColor : unSelectColor);
    }

    private int dp(float dp) {
        // The cast truncates: 6dp at density 2.75 is 16.5px, which gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
