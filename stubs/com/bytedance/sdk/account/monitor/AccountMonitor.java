// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The SDK's request monitor: it logs the call kind and its key.
package com.bytedance.sdk.account.monitor;

import android.util.Log;

public final class AccountMonitor {
    private AccountMonitor() {
    }

    public static void log(int kind, String key) {
        Log.d("AccountMonitor", kind + " " + key);
    }
}
