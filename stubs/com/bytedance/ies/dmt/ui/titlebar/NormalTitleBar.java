// Stand-in for the UI kit's title bar (com.bytedance.ies.dmt.ui.titlebar), which no registry serves.
// A 44dp bar with a start (back) button, a centred title, an end button and a bottom divider line.
package com.bytedance.ies.dmt.ui.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.ies.dmt.ui.titlebar.listener.OnTitleBarClickListener;
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;

public class NormalTitleBar extends RelativeLayout {
    private ImageView startBtn;
    private ImageView endBtn;
    private DmtTextView titleView;
    private View dividerLine;
    private TitleBarClickListener titleBarClickListener;
    private OnTitleBarClickListener onTitleBarClickListener;

    public NormalTitleBar(Context context) {
        super(context);
        init(context);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setMinimumHeight(dp(44));
        int button = dp(44);

        startBtn = new ImageView(context);
        startBtn.setId(View.generateViewId());
        startBtn.setScaleType(ImageView.ScaleType.CENTER);
        startBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        LayoutParams startParams = new LayoutParams(button, button);
        startParams.addRule(ALIGN_PARENT_START);
        startParams.addRule(CENTER_VERTICAL);
        addView(startBtn, startParams);

        endBtn = new ImageView(context);
        endBtn.setId(View.generateViewId());
        endBtn.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams endParams = new LayoutParams(button, button);
        endParams.addRule(ALIGN_PARENT_END);
        endParams.addRule(CENTER_VERTICAL);
        addView(endBtn, endParams);

        titleView = new DmtTextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.addRule(END_OF, startBtn.getId());
        titleParams.addRule(START_OF, endBtn.getId());
        addView(titleView, titleParams);

        dividerLine = new View(context);
        dividerLine.setBackgroundColor(Color.argb(0x1f, 0, 0, 0));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dividerLine, lineParams);

        startBtn.setOnClickListener(v -> {
            if (titleBarClickListener != null) {
                titleBarClickListener.onBackClick(v);
                titleBarClickListener.onLeftClick(v);
                titleBarClickListener.onStartButtonClick(v);
            }
            if (onTitleBarClickListener != null) {
                onTitleBarClickListener.onStartClick(v);
            }
        });
        endBtn.setOnClickListener(v -> {
            if (titleBarClickListener != null) {
                titleBarClickListener.onRightClick(v);
                titleBarClickListener.onEndClick(v);
                titleBarClickListener.onEndBtnClick(v);
                titleBarClickListener.onEndButtonClick(v);
            }
            if (onTitleBarClickListener != null) {
                onTitleBarClickListener.onEndClick(v);
            }
        });
    }

    public ImageView getStartBtn() {
        return startBtn;
    }

    public ImageView getEndBtn() {
        return endBtn;
    }

    public DmtTextView getTitleView() {
        return titleView;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void showDividerLine(boolean show) {
        dividerLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        titleBarClickListener = listener;
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        onTitleBarClickListener = listener;
    }
}
