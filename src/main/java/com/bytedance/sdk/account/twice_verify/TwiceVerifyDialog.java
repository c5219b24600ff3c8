/*
 * Confirmation dialog shown when leaving verification. onCreate inflates the layout and takes
 * title, message and button texts from TwiceVerifyManager's config. Each text replaces the layout
 * default only when it is non-empty. The cancel button and system cancellation call
 * listener.onCancel, and the confirm button calls onConfirm. show does nothing while the owning
 * activity is finishing.
 */
package com.bytedance.sdk.account.twice_verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class TwiceVerifyDialog extends Dialog {

    protected Activity activity;
    public DialogListener listener;
    private String messageText;
    private String cancelText;
    private String confirmText;
    private String titleText;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;

    public TwiceVerifyDialog(Activity activity, DialogListener listener) {
        super(activity, R.style.ProgressDialog);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Any exception from dismiss is swallowed, so callers can dismiss whether or not the window is
     * still attached.
     */
    public final void dismissSafely() {
        try {
            this.dismiss();
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_two_factor_verify_cancel);
        // The config is read only at creation, so changes made after the first onCreate do not
        // reach this dialog.
        TwiceVerifyConfig config = TwiceVerifyManager.getInstance().config;
        if (config != null) {
            titleText = config.title;
            messageText = config.message;
            confirmText = config.confirmText;
            cancelText = config.cancelText;
        }

        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_msg);
        cancelView = findViewById(R.id.cancel_btn);
        confirmView = findViewById(R.id.confirm_btn);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        // Fires only for system cancellation such as back or touch outside; the buttons call
        // dismiss, which does not trigger this, so each path calls onCancel at most once.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }

        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissSafely();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens only when a listener is set; with no listener, the dialog
                // stays open.
                if (listener != null) {
                    listener.onConfirm();
                    dismissSafely();
                }
            }
        });
    }

    @Override
    public final void show() {
        // A finishing activity's window can no longer host the dialog, so show returns without
        // displaying it.
        if (activity.isFinishing()) {
            return;
        }
        super.show();
    }

    public interface DialogListener {

        void onCancel();

        void onConfirm();
    }
}
