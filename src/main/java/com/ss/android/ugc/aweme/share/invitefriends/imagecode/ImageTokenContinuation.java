/*
 * Bolts Continuation that hands a finished task to onTokenImageCreated on its dialog.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageTokenContinuation implements Continuation {
    public static ChangeQuickRedirect redirect;
    private final InviteFriendWithImageTokenDialog dialog;

	ImageTokenContinuation(final InviteFriendWithImageTokenDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Object then(final Task task) throws Exception {
		// When PatchProxy reports support, its result is returned instead of calling the dialog.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, ImageTokenContinuation.redirect, false, 169650);
		if (result.isSupported) {
			return result.result;
		}
		// The whole task is passed on, so the dialog decides how to handle a faulted or cancelled
		// task.
		return this.dialog.onTokenImageCreated(task);
	}
}
