/*
 * Passes the notices held in the activity-scoped Face2FaceNoticeViewModel, which handleResponse
 * fills, to the fragment's showNotices.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNoticeViewModel;

/** Shows the notices the room answer brought that have not shown yet. */
final class LoadNoticesRunnable implements Runnable {
    private final Face2FaceAddFriendFragment fragment;

    LoadNoticesRunnable(Face2FaceAddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once the fragment has no activity; notices may still be null when no good
        // answer has arrived.
        if (fragment.getActivity() != null) {
            fragment.showNotices(ViewModelProviders.of(fragment.getActivity()).get(Face2FaceNoticeViewModel.class).notices.getValue());
        }
    }
}
