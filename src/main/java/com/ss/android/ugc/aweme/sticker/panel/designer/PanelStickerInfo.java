/*
 * Read-only contract for a panel sticker: three forms of identifier, a name, a description and an
 * icon URL model.
 */
package com.ss.android.ugc.aweme.sticker.panel.designer;

import com.ss.android.ugc.aweme.base.model.UrlModel;

public interface PanelStickerInfo {
    String getId();

    String getName();

    UrlModel getIcon();

    String getDescription();

    String getUniqueId();

    String getShortId();
}
