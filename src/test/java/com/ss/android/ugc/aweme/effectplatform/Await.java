package com.ss.android.ugc.aweme.effectplatform;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds (the effect platform answers on the main thread). */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(condition);
    }
}
