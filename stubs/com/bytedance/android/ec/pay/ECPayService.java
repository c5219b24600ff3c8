// Stand-in for the e-commerce payment (cashier) SDK, which is not rebuilt: an order handed to it is
// kept as the last order and answered as not paid (the cashier's own "not paid" toast, then
// callback.onResult(false)). No payment is ever made.
package com.bytedance.android.ec.pay;

import android.app.Activity;
import android.widget.Toast;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ECPayService {
    /** Hears whether the order was paid. */
    public interface PayCallback {
        void onResult(boolean paid);
    }

    private static Map<String, String> lastOrder;

    private ECPayService() {
    }

    public static void pay(Activity activity, Map<String, String> order, PayCallback callback) {
        lastOrder = Collections.unmodifiableMap(new LinkedHashMap<>(order));
        Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /** The order the cashier got last, or null. */
    public static Map<String, String> lastOrder() {
        return lastOrder;
    }
}
