// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// Told whether the user has bound a phone number.
package com.bytedance.android.livehostapi.foundation.depend;

public interface BindMobileCallback {
    void onBindResult(boolean bound);
}
