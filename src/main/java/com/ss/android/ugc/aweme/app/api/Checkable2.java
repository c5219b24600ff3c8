package com.ss.android.ugc.aweme.app.api;

/**
 * A response that checks itself once parsed and carries the id of the request that brought it.
 */
public interface Checkable2 {
    /** Returns this response when it is usable, else throws what went wrong. */
    <T> T checkValid() throws Throwable;

    String getRequestId();
}
