package com.ss.android.ugc.aweme.sticker.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A prop (sticker) of the old prop panel: its id, name and icon, and whether the panel shows it selected. */
public class StickerProp implements Serializable {
    public String id;
    public String name;
    public UrlModel iconUrl;
    public boolean mIsSelect;
}
