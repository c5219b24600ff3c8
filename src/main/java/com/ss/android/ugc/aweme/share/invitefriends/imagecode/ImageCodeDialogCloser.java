/*
 * Listener that holds an image-code target and drops the reference when release() is called.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

 public final class ImageCodeDialogCloser implements InviteImageCallbacks.Listener {
    private InviteImageCallbacks.ImageCodeTarget target;

    public ImageCodeDialogCloser(InviteImageCallbacks.ImageCodeTarget target) {
        this.target = target;
    }

    @Override
    public void release() {
        this.target = null;
    }
}
