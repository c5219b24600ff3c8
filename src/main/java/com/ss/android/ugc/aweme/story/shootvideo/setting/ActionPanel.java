package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.port.in.SettingViewKit;

/**
 * One permission's page of the story settings sheet, the setting row that PermissionItem shows:
 * a back button, the permission's title and subtitle, and its choices (everyone, friends, only me)
 * with the current one selected. A tapped choice goes to the row's callback as the value asked for.
 */
public final class ActionPanel extends LinearLayout implements SettingViewKit.SettingView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Hears the back button. */
    public interface Callback {
        void onAction();
    }

    /** Hears the panel closed (its back button) and the index of a choice tapped. */
    public interface OnActionListener {
        void onDismiss();

        void onItemSelected(int index);
    }

    public Callback callback;
    public OnActionListener onActionListener;
    private SettingViewKit.SettingViewCallback settingCallback;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView[] choices = new TextView[3];

    public ActionPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        TextView back = new TextView(context);
        back.setText(R.string.story_setting_back);
        back.setPadding(32, 24, 32, 24);
        back.setOnClickListener(new ActionClickListener(this));
        addView(back);
        titleView = new TextView(context);
        titleView.setPadding(32, 8, 32, 8);
        addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setPadding(32, 0, 32, 16);
        addView(subtitleView);
        for (int i = 0; i < choices.length; i++) {
            final int index = i;
            TextView choice = new TextView(context);
            choice.setText(ValuePanel.label(context, i));
            choice.setGravity(Gravity.CENTER_VERTICAL);
            choice.setPadding(32, 24, 32, 24);
            choice.setOnClickListener(view -> {
                if (settingCallback != null) {
                    settingCallback.onValueSelected(index);
                }
                if (onActionListener != null) {
                    onActionListener.onItemSelected(index);
                }
            });
            choices[i] = choice;
            addView(choice);
        }
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /** Selects the choice of that value (0 everyone, 1 friends, 2 only me). */
    @Override
    public void setValue(int value) {
        for (int i = 0; i < choices.length; i++) {
            choices[i].setSelected(i == value);
            choices[i].setTextColor(i == value ? Color.rgb(0xFE, 0x2C, 0x55) : Color.BLACK);
        }
    }

    /** The choices show the value itself: there is no separate default switch to show. */
    @Override
    public void setDefaultOn(boolean defaultOn) {
    }

    @Override
    public void applyPrimaryMode() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
    }

    @Override
    public void applySecondaryMode() {
        titleView.setTypeface(Typeface.DEFAULT);
        titleView.setTextSize(15);
    }

    @Override
    public void setCallback(SettingViewKit.SettingViewCallback callback) {
        settingCallback = callback;
        this.callback = callback == null ? null : () -> {
            callback.onBack();
            if (onActionListener != null) {
                onActionListener.onDismiss();
            }
        };
    }
}
