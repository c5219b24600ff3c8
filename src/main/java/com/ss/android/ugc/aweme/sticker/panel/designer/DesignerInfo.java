package com.ss.android.ugc.aweme.sticker.panel.designer;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/** A sticker designer's profile from the effect server: the row shows the avatar, the name and the short id. */
public class DesignerInfo implements PanelStickerInfo {
    @SerializedName("id")
    String id;

    @SerializedName("nickname")
    String name;

    @SerializedName("avatar")
    UrlModel icon;

    @SerializedName("unique_id")
    String uniqueId;

    @SerializedName("short_id")
    String shortId;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UrlModel getIcon() {
        return icon;
    }

    /** The line under the avatar: the designer's name. */
    @Override
    public String getDescription() {
        return name;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getShortId() {
        return shortId;
    }
}
