/*
 * Observes the net state and, on STATE_ERROR alone, ends the refreshing state of the fragment's
 * friendsWidget.
 */
package com.ss.android.ugc.aweme.face2face;

import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.face2face.viewmodel.Face2FaceNetStateViewModel;

/** After a failed room request the list stops showing as refreshing. */
public final class Face2FaceAddFriendFragment$$Lambda$2 implements Observer<Integer> {
    private final Face2FaceAddFriendFragment arg$1;

    Face2FaceAddFriendFragment$$Lambda$2(Face2FaceAddFriendFragment fragment) {
        this.arg$1 = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        // The null check comes first because comparing the Integer with STATE_ERROR unboxes it; a
        // null friendsWidget leaves nothing to stop.
        if (state != null && state == Face2FaceNetStateViewModel.STATE_ERROR && arg$1.friendsWidget != null) {
            arg$1.friendsWidget.setRefreshing(false);
        }
    }
}
