/*
 * Supplies the ISecApi bound in ServiceManager, creating and binding this event-log version the
 * first time none is bound. Each reported scene is logged as a sec_report event.
 */
package com.ss.android.ugc.aweme.sec;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.secapi.ISecApi;

/** Reports each scene to the event log (there is no security service here). */
public class SecApiImpl implements ISecApi {
    public static Object createISecApibyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        // Locking on the class makes the look-up and the bind one step, so two callers at once
        // still get the same bound service.
        synchronized (SecApiImpl.class) {
            ISecApi service = manager.getService(ISecApi.class);
            if (service == null) {
                service = new SecApiImpl();
                manager.bind(ISecApi.class, service);
            }
            return service;
        }
    }

    @Override
    public void reportData(String scene) {
        EventLogger.onEventV3("sec_report", EventBuilder.newBuilder().appendParam("scene", scene).build());
    }
}
