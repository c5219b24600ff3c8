/*
 * Single-method callback that receives the int position of a selection.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

public interface TransferSelectListener {
    void onItemSelected(int position);
}
