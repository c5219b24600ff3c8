package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * The first page of the story settings sheet: a close button and two rows, who can view the
 * story (the mode) and who can reply to it (the value), each with its current choice. A tapped row
 * opens that permission's page.
 */
public final class ValuePanel extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Hears the close button and the taps on the two rows. */
    public interface Callback {
        void onDismiss(boolean committed);

        void onModeClick();

        void onValueClick();
    }

    public Callback callback;
    final TextView modeView;
    final TextView valueView;

    public ValuePanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView close = new TextView(context);
        close.setText(R.string.story_setting_close);
        close.setPadding(32, 24, 32, 24);
        close.setOnClickListener(new DismissClickListener(this));
        addView(close);
        TextView title = new TextView(context);
        title.setText(R.string.story_setting_title);
        title.setTextSize(17);
        title.setPadding(32, 8, 32, 16);
        addView(title);
        modeView = addRow(context, R.string.story_view_permission_title);
        ((ViewGroup) modeView.getParent()).setOnClickListener(view -> {
            if (callback != null) {
                callback.onModeClick();
            }
        });
        valueView = addRow(context, R.string.story_reply_permission_title);
        ((ViewGroup) valueView.getParent()).setOnClickListener(view -> {
            if (callback != null) {
                callback.onValueClick();
            }
        });
    }

    /** A row of a title and its current choice; gives the choice's view. */
    private TextView addRow(Context context, int titleRes) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(32, 24, 32, 24);
        TextView title = new TextView(context);
        title.setText(titleRes);
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView choice = new TextView(context);
        row.addView(choice);
        addView(row);
        return choice;
    }

    public void setMode(int mode) {
        modeView.setText(label(getContext(), mode));
    }

    public void setValue(int value) {
        valueView.setText(label(getContext(), value));
    }

    /** The words of a permission value: 0 everyone, 1 friends, 2 only me. */
    static String label(Context context, int value) {
        switch (value) {
            case 1:
                return context.getString(R.string.story_permission_friends);
            case 2:
                return context.getString(R.string.story_permission_only_me);
            default:
                return context.getString(R.string.story_permission_everyone);
        }
    }
}
