// Stand-in for the effect engine's message hub (com.bef.effectsdk.message), which no registry serves.
// The engine posts messages from running effects (a QR code read on the camera preview, ...) to the listeners
// added here; with no engine, only the camera stand-in's scanner posts them. Listeners hear them on the main thread.
package com.bef.effectsdk.message;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageCenter {
    /** A message: its type, two integer arguments and a text argument. */
    public interface Listener {
        void onMessageReceived(int messageType, int arg1, int arg2, String arg3);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MessageCenter() {
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void postMessage(int messageType, int arg1, int arg2, String arg3) {
        MAIN.post(() -> {
            for (Listener listener : LISTENERS) {
                listener.onMessageReceived(messageType, arg1, arg2, arg3);
            }
        });
    }
}
