/*
 * Library loader that forwards each load request to the IFoundationAVService obtained from
 * ServiceManager. Two patch checks can intercept a call, and either one that reports isSupported
 * skips the load.
 */
package com.ss.android.ugc.aweme.port.in;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.services.IFoundationAVService;
import com.ss.android.ugc.effectmanager.LibraryLoader;

public final class EffectLibraryLoader implements LibraryLoader {
    public static ChangeQuickRedirect patchRedirect;
    static final LibraryLoader instance = new EffectLibraryLoader();

    private EffectLibraryLoader() {
    }

    @Override
    public final void loadLibrary(String libraryName) {
        // Returning here means the patch has handled the load, so no library is loaded by this
        // method.
        if (PatchProxy.proxy(new Object[]{libraryName}, this, patchRedirect, false, 154568).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{libraryName}, null, AccountServices.patchRedirect, true, 154591).isSupported) {
            // The service is looked up on every call, and the shared
            // AccountServices.libraryLoadOption goes with each request.
            ServiceManager.get().getService(IFoundationAVService.class).loadLibrary(libraryName, AccountServices.libraryLoadOption);
        }
    }
}
