package com.ss.android.ugc.aweme.port.in;

/** The host's live features the creation tools start. */
public interface LivePort {
    interface Callback {
        void onDone();
    }
}
