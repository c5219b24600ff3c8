// Stand-in for the UI kit's settings row (com.bytedance.ies.dmt.ui.common.views), which no registry serves.
// A row with a label on the left and, on the right, an optional value text and an optional icon.
package com.bytedance.ies.dmt.ui.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;

/**
 * Each constructor runs init(), which builds a horizontal row at least 52dp tall with 16dp side
 * padding. The 15sp label has weight 1, so it takes the width left over and ellipsizes. The 13sp
 * value text and the icon follow it, each 8dp apart, and stay GONE until they are set. The checked
 * state is stored as the view's selected state.
 */
public class CommonItemView extends LinearLayout {
    private DmtTextView leftText;
    private DmtTextView rightText;
    private ImageView rightIcon;

    public CommonItemView(Context context) {
        super(context);
        init(context);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(52));
        setPadding(dp(16), 0, dp(16), 0);

        leftText = new DmtTextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setSingleLine(true);
        leftText.setEllipsize(TextUtils.TruncateAt.END);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightText = new DmtTextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightText.setSingleLine(true);
        rightText.setEllipsize(TextUtils.TruncateAt.END);
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.setMarginStart(dp(8));
        addView(rightText, rightParams);

        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.setMarginStart(dp(8));
        addView(rightIcon, iconParams);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    /** An empty text hides the value. */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** A row with an on/off state (a bound account) shows it as selected. */
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    public boolean isChecked() {
        return isSelected();
    }

    /** 0 removes the icon. */
    public void setRightIconRes(int resId) {
        if (resId == 0) {
            rightIcon.setImageDrawable(null);
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(VISIBLE);
        }
    }
}
