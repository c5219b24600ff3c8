package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.ss.android.ugc.aweme.base.component.ResultCallback;

/** Submits the recommendation again once the user has signed in. */
final class SubmitAfterLoginCallback implements ResultCallback {
    private final View submitView;

    SubmitAfterLoginCallback(View submitView) {
        this.submitView = submitView;
    }

    @Override
    public void onResultOK() {
        submitView.performClick();
    }
}
