package com.ss.android.ugc.aweme.live;

/** Callbacks between the live features and the rest of the app. */
public final class LiveCallbacks {
    private LiveCallbacks() {
    }

    /** Told once a step the live features waited on is done. */
    public interface DoneListener {
        void notifyDone();
    }
}
