/*
 * A title bar built entirely in code: the constructor adds a back TextView pinned to the start and
 * a 17sp title centred in the whole frame. Back clicks go to whichever TitleBarListener is set at
 * that moment, and this bar calls only onBackClick.
 */
package com.ss.android.ugc.aweme.im.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/** The IM pages' title bar: a back button at the start and the title in the middle. */
public class ImTextTitleBar extends FrameLayout {
    public interface TitleBarListener {
        void onBackClick();

        void onTertiaryClick();

        void onSecondaryClick();

        void onMenuClick();
    }

    private final TextView titleView;
    private final TextView backView;
    private TitleBarListener listener;

    public ImTextTitleBar(Context context) {
        this(context, null);
    }

    public ImTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new TextView(context);
        backView.setId(R.id.im_title_bar_back);
        backView.setText(R.string.im_title_bar_back);
        backView.setGravity(Gravity.CENTER);
        // 12dp turned into pixels, e.g. 36px at density 3, used as left and right padding while
        // the back view keeps the full height.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView.setPadding(padding, 0, padding, 0);
        // The listener is read when the click happens, so it can be set or swapped after
        // construction; a click before any is set does nothing.
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnTitlebarClickListener(TitleBarListener listener) {
        this.listener = listener;
    }
}
