/*
 * A PortCallback that adds no members, shared through the single instance field.
 */
package com.ss.android.ugc.aweme.initializer;

import com.ss.android.ugc.aweme.port.in.PortCallback;

public final class EmptyPortCallback implements PortCallback {
    static final PortCallback instance = new EmptyPortCallback();

    private EmptyPortCallback() {
    }
}
