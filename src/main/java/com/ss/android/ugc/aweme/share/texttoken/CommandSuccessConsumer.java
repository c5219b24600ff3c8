/*
 * Bridges a successful command response into TextTokenShare.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.share.command.GetCommandResponse;

import io.reactivex.functions.Consumer;

public final class CommandSuccessConsumer implements Consumer<GetCommandResponse> {
	public static ChangeQuickRedirect redirect;
	private final TextTokenShare handler;

	/**
	 * Created only within this package, and registered through doOnSuccess in
	 * TextTokenShare.prepare.
	 */
	CommandSuccessConsumer(final TextTokenShare handler) {
		this.handler = handler;
	}

	@Override
	public void accept(GetCommandResponse command) throws Exception {
		if (PatchProxy.proxy(new Object[]{command}, this, CommandSuccessConsumer.redirect, false, 169546).isSupported) {
			return;
		}
		// The response is forwarded without checks, so an empty command is handled by
		// onCommandReceived.
		this.handler.onCommandReceived(command);
	}
}
