/*
 * Checks that the service registry and a new SharedPrefServiceFactory return the same
 * preference-backed ShortVideoSettings object, and that the factory gives null for types it does
 * not serve.
 */
package com.ss.android.ugc.aweme.common.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.base.apt.sharedpref.SharedPrefImpl;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.shortvideo.ShortVideoSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefServiceFactoryTest {
    @Test
    public void theRegistryServesTheToolSettingsFromOneCachedPreferenceStore() {
        ShortVideoSettings settings = ServiceManager.get().getService(ShortVideoSettings.class);
        assertTrue(settings instanceof SharedPrefImpl);
        SharedPrefServiceFactory factory = new SharedPrefServiceFactory();
        // assertSame, not assertEquals: a second factory must return the very object the registry
        // handed out.
        assertSame(settings, factory.getService(RuntimeEnvironment.getApplication(), ShortVideoSettings.class));
        // Neither an interface (Runnable) nor a plain class (String) is served, and each gives
        // null rather than an exception.
        assertNull(factory.getService(RuntimeEnvironment.getApplication(), Runnable.class));
        assertNull(factory.getService(RuntimeEnvironment.getApplication(), String.class));
    }
}
