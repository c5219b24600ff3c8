/*
 * Sets up the token area of a text-token dialog. The constructor binds the token TextView from the
 * dialog and stores the status label, action button, activity and button argument. initViews then
 * gives the token text the bundled font and calls updateViews, which puts the dialog into its
 * generating state. initViews must come after construction, since it uses the bound view.
 */
package com.ss.android.ugc.aweme.share.basic.texttoken;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class TextTokenDialogDelegate {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared by all instances; stays null if loading fails, so the next initViews call tries
     * again.
     */
    private static Typeface sTokenTypeface;
    @BindView(2131435007)
    public TextView mTextTokenTextView;

    public TextView statusTextView;

    public Button actionButton;

    public String buttonTextArg;
    public Activity activity;

    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168680).isSupported) {
            return;
        }
        TextView textView = this.mTextTokenTextView;
        if (!PatchProxy.proxy(new Object[]{textView}, null, quickRedirect, true, 168682).isSupported) {
            // Load the token font once and reuse it
            if (sTokenTypeface == null) {
                try {
                    // Any failure here is swallowed and the view keeps its default typeface.
                    sTokenTypeface = Typeface.createFromAsset(textView.getContext().getAssets(), "DINCond-BoldAlternate.otf");
                } catch (Exception ignored) {
                }
            }
            if (sTokenTypeface != null) {
                textView.setTypeface(sTokenTypeface);
            }
        }
        updateViews();
    }

    public final void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168685).isSupported) {
            return;
        }
        this.statusTextView.setText(R.string.app_text_token_generating);
        this.statusTextView.setTextColor(this.activity.getResources().getColor(R.color.app_text_token_status));
        // The button stays disabled while the token is being generated; its label is formatted
        // with buttonTextArg.
        this.actionButton.setEnabled(false);
        this.actionButton.setText(this.activity.getResources().getString(R.string.app_text_token_paste_to, new Object[]{this.buttonTextArg}));
    }

    public TextTokenDialogDelegate(Dialog dialog, Activity activity, Button button, TextView textView, String text, String buttonTextArg) {
        // Fills mTextTokenTextView through TextTokenDialogDelegate_ViewBinding by looking it up in
        // the dialog's views.
        ButterKnife.bind((Object) this, dialog);
        this.activity = activity;
        this.actionButton = button;
        this.statusTextView = textView;
        this.buttonTextArg = buttonTextArg;
    }
}
