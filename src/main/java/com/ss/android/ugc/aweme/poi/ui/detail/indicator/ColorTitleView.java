/*
 * A tab title for CommonNavigator: single-line text with 10dp side padding. It shows normalColor
 * until onSelected switches it to selectedColor in bold, and onDeselected switches it back. An
 * optional 16dp icon is added in front of the text on first use. CommonNavigator reads
 * getContentLeft and getContentRight so its indicator can follow the text rather than the whole
 * view.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/** A tab title in one colour, bold in another while its tab is selected; an icon may lead it. */
public class ColorTitleView extends LinearLayout implements TitleView {
    private final TextView textView;
    private RemoteImageView iconView;
    /**
     * Both colours are 0 until set. setNormalColor applies at once; selectedColor applies only on
     * the next onSelected.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setSingleLine();
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        textView.setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        // A title that is already selected keeps its old colour until onSelected runs again.
        this.selectedColor = selectedColor;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTitleTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setPaddingLeftAndRight(int padding) {
        // Keeps the current top and bottom padding.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /** Shows the icon before the text. */
    public void setIcon(UrlModel icon) {
        // The icon view is made once and inserted at index 0, before the text; later calls only
        // make it visible and load the new image.
        if (iconView == null) {
            iconView = new RemoteImageView(getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            LayoutParams params = new LayoutParams(size, size);
            // A quarter of the icon size, 4dp, separates the icon from the text.
            params.rightMargin = size / 4;
            addView(iconView, 0, params);
        }
        iconView.setVisibility(View.VISIBLE);
        ImageLoader.bindImage(iconView, icon);
    }

    /** Where the text starts inside this view. */
    public int getContentLeft() {
        // getLeft is relative to this view's parent, so the sum is the text's left in the parent's
        // coordinates; CommonNavigator then adds the title container's left.
        return getLeft() + textView.getLeft();
    }

    public int getContentRight() {
        return getLeft() + textView.getRight();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(selectedColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(normalColor);
        textView.setTypeface(Typeface.DEFAULT);
    }
}
