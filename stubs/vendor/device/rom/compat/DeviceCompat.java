// Stand-in for the vendor ROM compatibility helper (vendor.device.rom.compat), which no registry
// serves: reads the ROM version from the system property "ro.vivo.os.version" where there is one.
package vendor.device.rom.compat;

import java.lang.reflect.Method;

public final class DeviceCompat {
    /** Whether the save-path check has run, and its outcome. */
    public static boolean checked;
    public static boolean useDefaultPath;

    private DeviceCompat() {
    }

    /** The ROM's version, e.g. 3.6; 0 when the ROM gives none. */
    public static float getVersion() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return Float.parseFloat((String) get.invoke(null, "ro.vivo.os.version"));
        } catch (Exception | LinkageError e) {
            return 0f;
        }
    }

    /** Whether the ROM saves camera files under the standard DCIM/Camera folder. */
    public static boolean supportsDefaultPath() {
        return getVersion() == 0f;
    }
}
