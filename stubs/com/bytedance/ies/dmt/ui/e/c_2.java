// Stand-in for the maker's dmt ui kit (com.bytedance.ies.dmt.ui), which no registry serves:
// its toast under the obfuscated name the code calls (e.c): b(context, text) makes it, a() shows it.
package com.bytedance.ies.dmt.ui.e;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    private final Toast toast;

    private c_2(Toast toast) {
        this.toast = toast;
    }

    /** A short toast telling of a failure. */
    public static c_2 b(Context context, String text) {
        return new c_2(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public static c_2 b(Context context, int textRes) {
        return new c_2(Toast.makeText(context, textRes, Toast.LENGTH_SHORT));
    }

    public void a() {
        toast.show();
    }
}
