package com.ss.android.ugc.aweme.infoSticker.customsticker.model;

/** The sticker the user made from an image of their own, as the info-sticker panel keeps it (no member is read yet). */
public class CustomStickerModel {
}
