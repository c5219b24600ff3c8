package com.ss.android.ugc.aweme.port.in;

/** A callback of the host's ports whose every method is optional. */
public interface PortCallback {
}
