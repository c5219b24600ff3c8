package com.ss.android.ugc.aweme.location;

/** Asks for the device's location once; where the answer goes is the requester's own. */
public interface LocationRequester {
    void requestLocation();
}
