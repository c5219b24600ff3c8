/*
 * Requests the room again through the activity's enterRoom.
 */
package com.ss.android.ugc.aweme.face2face;

/** Asks the page's activity for the room again. */
final class RefreshFriendsRunnable implements Runnable {
    private final Face2FaceAddFriendFragment fragment;

    RefreshFriendsRunnable(Face2FaceAddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // instanceof is false both for a null activity and for any other host activity, so the run
        // then does nothing.
        if (fragment.getActivity() instanceof Face2FaceAddFriendActivity) {
            ((Face2FaceAddFriendActivity) fragment.getActivity()).enterRoom();
        }
    }
}
