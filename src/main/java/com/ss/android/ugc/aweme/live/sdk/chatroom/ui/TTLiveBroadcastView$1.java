package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch redirect of TTLiveBroadcastView's static resource-loading helper (its body stands in
 * TTLiveBroadcastView.continueLoadResource). TTLiveBroadcastView declares no anonymous class, whose name
 * this would be.
 */
public final class TTLiveBroadcastView$1 {
    public static ChangeQuickRedirect patchRedirect;

    private TTLiveBroadcastView$1() {
    }
}
