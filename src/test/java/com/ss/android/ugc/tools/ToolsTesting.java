package com.ss.android.ugc.tools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.function.BooleanSupplier;

/** What the tools part's tests share: waiting for answers, and a lifecycle to hand view models. */
public final class ToolsTesting {
    private ToolsTesting() {
    }

    /** Runs the main looper (where the answers arrive) until the condition holds, for up to 5 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A lifecycle that is resumed until it is destroyed. */
    public static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        public Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        public void destroy() {
            registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }
}
