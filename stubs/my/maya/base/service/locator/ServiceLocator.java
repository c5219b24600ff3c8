// Stand-in for the maya SDK's service locator (my.maya.base.service.locator), which no registry serves.
// Every lookup asks the app's one registry, ServiceManager.
package my.maya.base.service.locator;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.get().getService(type);
    }
}
