// Stand-in for the maker's cut UI base library (com.ss.android.ugc.cut_ui_base), which no registry
// serves: a button drawn on a rounded rectangle of its background colour.
package com.ss.android.ugc.cut_ui_base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundCornerButton extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setClickable(true);
        shape.setColor(0xFFFE2C55);
        shape.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setCornerRadius(float radius) {
        shape.setCornerRadius(radius);
        invalidate();
    }
}
