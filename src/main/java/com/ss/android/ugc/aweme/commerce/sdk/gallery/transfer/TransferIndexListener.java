/*
 * Single-method callback that receives an int position when notified.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

public interface TransferIndexListener {
    void onIndexChanged(int position);
}
