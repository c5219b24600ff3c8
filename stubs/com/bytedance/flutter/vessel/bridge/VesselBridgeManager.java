// Stand-in for the maker's Flutter container SDK (vessel, com.bytedance.flutter.vessel), which no
// registry serves; there is no Flutter engine here. Events for a page go to the listeners
// registered for its view (the engine's event channel in the real SDK).
package com.bytedance.flutter.vessel.bridge;

import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VesselBridgeManager {
    /** Hears the events posted to one Flutter view. */
    public interface EventListener {
        void onEvent(String name, JsonObject data);
    }

    private static final Map<View, List<EventListener>> LISTENERS = new WeakHashMap<>();

    private VesselBridgeManager() {
    }

    public static synchronized void addEventListener(View view, EventListener listener) {
        List<EventListener> list = LISTENERS.get(view);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            LISTENERS.put(view, list);
        }
        list.add(listener);
    }

    public static void postEventToFlutter(View view, String name, JsonObject data) {
        List<EventListener> list;
        synchronized (VesselBridgeManager.class) {
            list = LISTENERS.get(view);
        }
        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(name, data);
            }
        }
    }
}
