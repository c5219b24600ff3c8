// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// Callbacks of a live broadcast.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

public interface BroadcastCallbacks {
    /** Told when the broadcast is asked to stop. */
    interface StopListener {
        void onStop();
    }
}
