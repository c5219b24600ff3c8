/*
 * Builds a TextTokenShareDialog from the intent's url, text and target-app extras, shows it, and
 * finishes the activity when the dialog is dismissed.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the share-password dialog for the page in the extras (EXTRA_URL, EXTRA_TEXT,
 * EXTRA_TARGET_APP) and finishes when it closes.
 */
public class TextTokenShareActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_TARGET_APP = "target_app";

    TextTokenShareDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new TextTokenShareDialog(this, new ShareData(getIntent().getStringExtra(EXTRA_URL),
                getIntent().getStringExtra(EXTRA_TEXT)), getIntent().getStringExtra(EXTRA_TARGET_APP));
        // Dismissing the dialog finishes this page, so the activity lives only as long as the
        // dialog.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            // The listener is removed first so that dismissing during destruction does not call
            // finish() again.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
