/*
 * Picks a directory for saving media through a provider chosen once by device brand when the class
 * loads. The default provider returns the DCIM/Camera folder under external storage. The Vivo
 * provider returns that same folder only when a one-time device check allows it; otherwise it
 * appends a directory string from app resources. getSavePath delegates to the chosen provider
 * after a patch check.
 */
package com.ss.android.ugc.aweme.bl.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import vendor.device.rom.compat.DeviceCompat;

public final class StoragePathHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Chosen by device brand; Vivo devices get their own provider
     */
    static DefaultPathProvider pathProvider;

    static {
        // Upper-casing makes the brand match case-insensitive, e.g. "vivo" becomes "VIVO" and
        // selects the Vivo provider.
        String brand = Build.BRAND.toUpperCase();
        if ("VIVO".equals(brand)) {
            pathProvider = new VivoPathProvider();
        } else {
            pathProvider = new DefaultPathProvider();
        }
    }

    public static String getSavePath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 191124);
        if (result.isSupported) {
            return (String) result.result;
        }
        return pathProvider.getSavePath(context);
    }

    public static class DefaultPathProvider {
        public static ChangeQuickRedirect patchRedirect;

        DefaultPathProvider() {

        }

        public String getSavePath(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 191122);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The result ends with a slash, e.g. the storage root followed by "/DCIM/Camera/".
            return Environment.getExternalStorageDirectory()
                    + "/" + Environment.DIRECTORY_DCIM
                    + "/Camera/";
        }
    }

    public static final class VivoPathProvider extends DefaultPathProvider {
        /**
         * A separately named redirect, so the Vivo override is patched independently of the
         * parent's method.
         */
        public static ChangeQuickRedirect patchRedirect13;

        VivoPathProvider() {

        }

        @Override
        public final String getSavePath(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect13, false, 191123);
            if (result.isSupported) {
                return (String) result.result;
            }
            // the check runs once; its outcome is cached
            if (!DeviceCompat.checked) {
                float ver = DeviceCompat.getVersion();
                // The default path is used when the device reports support for it or its version
                // is at least 3.6; e.g. version 3.5 without support falls back to the resource
                // directory.
                if (DeviceCompat.supportsDefaultPath() || ver >= 3.6F) {
                    DeviceCompat.useDefaultPath = true;
                }
                // checked is set even when the outcome is false, so the version is read only once;
                // both flags live on DeviceCompat and are shared with any other reader.
                DeviceCompat.checked = true;
            }
            if (DeviceCompat.useDefaultPath) {
                return super.getSavePath(context);
            }
            // The resource string is appended directly to the storage root, so it must supply its
            // own leading separator.
            return Environment.getExternalStorageDirectory()
                    + context.getString(R.string.app_vivo_camera_dir);
        }
    }
}
