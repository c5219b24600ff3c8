/*
 * Lets an item report through isEnabled whether it is currently enabled.
 */
package com.ss.android.ugc.aweme.sticker.panel.designer;

public interface Selectable {

    boolean isEnabled();
}
