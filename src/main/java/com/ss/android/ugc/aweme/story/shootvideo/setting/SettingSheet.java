package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The story settings sheet's content: its first page (panel) with who can view (mode) and who can
 * reply (value), over which each permission's page slides in. A choice the server accepted shows
 * on the first page when its page is left. (No anonymous classes here: SettingSheet$1..$3 are
 * classes of their own.)
 */
public final class SettingSheet {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Activity activity;
    /** Where the pages lie, one over the other. */
    final ViewGroup container;
    private final Runnable onDismiss;
    public final ValuePanel panel;
    public int mode;
    public int value;

    public SettingSheet(Activity activity, ViewGroup container, int mode, int value, Runnable onDismiss) {
        this.activity = activity;
        this.container = container;
        this.onDismiss = onDismiss;
        this.mode = mode;
        this.value = value;
        panel = new ValuePanel(activity);
        panel.callback = new SettingSheet$1(this);
        panel.setMode(mode);
        panel.setValue(value);
        container.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Slides in the page of one permission, showing its current value; listener hears the value left on it. */
    void open(PermissionItem item, PermissionItem.OnValueChangedListener listener, int current) {
        item.listener = listener;
        item.attach(activity, container, 1, current);
        item.slideIn();
    }

    public void show() {
        panel.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "alpha", 0f, 1f);
        animator.setDuration(200L);
        animator.addListener(new SettingSheet$2(this));
        animator.start();
    }

    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f);
        animator.setDuration(200L);
        animator.addListener(new SettingSheet$3(this));
        animator.start();
    }

    /** Closes the sheet. */
    void dismiss() {
        hide();
        onDismiss.run();
    }
}
