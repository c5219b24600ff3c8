/*
 * Callable that produces the token image by delegating to createTokenImage on the dialog it was
 * built with.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class ImageTokenCallable implements Callable<Object> {
    public static ChangeQuickRedirect redirect;
    private final InviteFriendWithImageTokenDialog dialog;

	ImageTokenCallable(final InviteFriendWithImageTokenDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Object call() throws Exception {
		// A supported PatchProxy result replaces the dialog call, and its value is returned as the
		// callable's result.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ImageTokenCallable.redirect, false, 169649);
		if (result.isSupported) {
			return result.result;
		}
		// The callable adds no threading of its own; it runs on whatever executor is given it.
		return this.dialog.createTokenImage();
	}
}
