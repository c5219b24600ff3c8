package com.ss.android.ugc.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ss.android.ugc.aweme.app.LauncherActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tools part's tests share: waiting for answers, and a lifecycle to hand view models. */
public final class ToolsTesting {
    private ToolsTesting() {
    }

    /** Taps the launcher's entry of that label and starts the screen it opens, with the entry's arguments. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String label) {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < LauncherActivity.ENTRIES.size(); i++) {
            if (LauncherActivity.ENTRIES.get(i).label.equals(label)) {
                entries.performItemClick(null, i, i);
                Intent intent = shadowOf(launcher).getNextStartedActivity();
                return (T) Robolectric.buildActivity((Class<T>) LauncherActivity.ENTRIES.get(i).screen, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    /** Runs the main looper (where the answers arrive) until the condition holds, for up to 5 s. */
    public static void waitUntil(BooleanSupplier condition) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(condition);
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
