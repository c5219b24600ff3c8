package com.ss.android.ugc.aweme.poi.preview.transfer;

/** Hears the preview open and close. */
public interface ShowCallback {
    void onShow();

    void onDismiss();
}
