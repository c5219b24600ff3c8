/*
 * Bridges the error path of the command request into TextTokenShare.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CommandErrorConsumer implements Consumer<Throwable> {
	public static ChangeQuickRedirect redirect;
	private final TextTokenShare handler;

	/**
	 * The package-private constructor keeps creation within the texttoken package, as in
	 * TextTokenShare.prepare.
	 */
	CommandErrorConsumer(final TextTokenShare handler) {
		this.handler = handler;
	}

	@Override
	public void accept(final Throwable throwable) throws Exception {
		if (PatchProxy.proxy(new Object[]{throwable}, this, CommandErrorConsumer.redirect, false, 169547).isSupported) {
			return;
		}
		// The throwable is passed on unchanged; TextTokenShare decides whether the view is still
		// active.
		this.handler.onCommandError(throwable);
	}

}
