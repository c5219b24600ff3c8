/*
 * Base dialog for share screens, built on an activity of type T with the share dialog theme.
 * onCreate inflates the subclass layout, binds click handlers through ButterKnife, makes the
 * window fill the screen with the chosen animation, then calls the onSetupComplete hook and sets
 * isCreated; onStop clears it. Each lifecycle and click method first asks the patch proxy, and
 * returns early when that reports a replacement.
 */
package com.ss.android.ugc.aweme.share.basic.sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public abstract class BasicShareDialog<T extends Activity> extends Dialog {
    public static ChangeQuickRedirect quickRedirect;

    protected T activity;

    /** True between onCreate and onStop. */
    protected boolean isCreated;

    /**
     * Layout resource that onCreate inflates before binding, so it must hold the views the click
     * annotations refer to.
     */
    public abstract int getLayoutId();

    /**
     * Empty hook, run after the content view is bound and the window sized, and before isCreated
     * becomes true.
     */
    public void onSetupComplete() {
    }

    @OnClick({2131427585})
    @Optional
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168676).isSupported) {
            return;
        }
        dismiss();
    }

    /**
     * Overridable; onCreate reads it and only applies it when the dialog has a window.
     */
    public int getWindowAnimations() {
        return R.style.AppShareDialogAnimation;
    }

    public BasicShareDialog(T activity) {
        super(activity, R.style.AppShareDialogTheme);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 168673).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated content.
        ButterKnife.bind((Dialog) this);
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168674).isSupported) {
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(getWindowAnimations());
                // The dialog fills the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        onSetupComplete();
        this.isCreated = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168672).isSupported) {
            return;
        }
        super.onStop();
        this.isCreated = false;
    }

    @OnClick({2131430425})
    public void onTouchOutside() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168675).isSupported) {
            return;
        }
        if (isShowing()) {
            cancel();
        }
    }
}
