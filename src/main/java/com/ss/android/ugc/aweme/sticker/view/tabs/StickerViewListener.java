/*
 * Declares StickerViewListener, adding nothing beyond TabChangeListener's methods.
 */
package com.ss.android.ugc.aweme.sticker.view.tabs;

public interface StickerViewListener extends TabChangeListener {
}
