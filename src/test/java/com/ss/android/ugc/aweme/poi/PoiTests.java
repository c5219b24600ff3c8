package com.ss.android.ugc.aweme.poi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;

import java.util.function.BooleanSupplier;

/** Waiting in tests for the POI pages' requests, which run on Rx's io threads and answer on the main thread. */
public final class PoiTests {
    private PoiTests() {
    }

    /** Runs the main looper (its clock too, for animations) until the condition holds (fails after 5 s). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Opens the launcher entry with the label, as a tap on it would. */
    public static <T extends android.app.Activity> T openLauncherEntry(String label, Class<T> screen) {
        return com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry(label);
    }

    /** Signs a user in, as the account pages would. */
    public static void login() {
        com.ss.android.ugc.aweme.profile.model.User user = new com.ss.android.ugc.aweme.profile.model.User();
        user.setUid("1001");
        com.ss.android.ugc.aweme.user.UserManager.inst().login(user);
    }

    /** Starts every test from the data files, whatever an earlier test changed. */
    public static void resetServer() {
        LocalData.reset();
    }
}
