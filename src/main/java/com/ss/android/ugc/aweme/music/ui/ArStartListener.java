/*
 * Bridges the AR start callback to an event: when onStart fires, it builds an ArEvent carrying the
 * label and value given at construction and posts it.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ar.ArEvent;
import com.ss.android.ugc.aweme.port.in.ArStartPort;

public final class ArStartListener implements ArStartPort.ArStartCallback {
    public static ChangeQuickRedirect quickRedirect;

    private String value;

    private String label;

    public ArStartListener(String str, String str2) {
        this.value = str;
        this.label = str2;
    }

    @Override
    public final void onStart() {
        // PatchProxy lets a patch installed in quickRedirect take over this method; when it
        // reports isSupported, the body is skipped and no event is posted.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 142422).isSupported) {
            ArEvent event = new ArEvent();
            event.label = this.label;
            event.value = this.value;
            event.post();
        }
    }
}
