// Stand-in for the effect engine's message hub (com.bef.effectsdk.message), which no registry serves.
// The engine posts messages from running effects to listeners; with no engine here none are posted.
package com.bef.effectsdk.message;

public final class MessageCenter {
    /** A message: its type, two integer arguments and a text argument. */
    public interface Listener {
        void onMessageReceived(int messageType, int arg1, int arg2, String arg3);
    }

    private MessageCenter() {
    }
}
