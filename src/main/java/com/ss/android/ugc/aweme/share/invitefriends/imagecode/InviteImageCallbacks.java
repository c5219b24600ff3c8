/*
 * Callback interfaces for the image-code flow: a releasable listener and a target type with no
 * methods.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

 public interface InviteImageCallbacks {
    interface Listener {
        public void release();
    }

    interface ImageCodeTarget {
    }
}
