/*
 * Callback with two outcomes, cancel or confirm.
 */
package com.ss.android.ugc.aweme.port.internal;

public interface StateCallback {
    void onCancel();

    void onConfirm();
}
