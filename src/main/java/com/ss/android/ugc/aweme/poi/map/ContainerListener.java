/*
 * Single-method callback type, held by MapFrameView's public containerListener field.
 */
package com.ss.android.ugc.aweme.poi.map;

public interface ContainerListener {
    void onContainerChanged();
}
