/*
 * Publishes a POI event. As a Runnable it holds the event parameters, and when run it passes them
 * to mobPoiPublishEvent on an IPoiService obtained from PoiServiceImpl.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.poi.PoiServiceImpl;
import com.ss.android.ugc.aweme.poi.service.IPoiService;

import java.util.Map;

public final class PoiEventPublisher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map params;

    PoiEventPublisher(Map map) {
        this.params = map;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127774).isSupported) {
            return;
        }
        Map params = this.params;
        // A service object is requested on each run with false as the argument, and it is handed
        // the same map object this runnable holds.
        if (!PatchProxy.proxy(new Object[]{params}, null, AVServiceProxyImpl.PoiServiceProxy.changeQuickRedirect, true, 127787).isSupported) {
            ((IPoiService) PoiServiceImpl.createIPoiServicebyMonsterPlugin(false)).mobPoiPublishEvent(params);
        }
    }
}
