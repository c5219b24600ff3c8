package com.ss.android.ugc.aweme.shortvideo.edit;

import java.util.HashMap;
import java.util.Map;

/** What the edit page knows of the video being made: its creation, shoot way, draft, and the info stickers' categories. */
public class VideoEditContext {
    /** For each info sticker placed (by effect id), the id of the category tab it came from. */
    public static class InfoStickerCategoryParams {
        private final Map<String, String> infoStickerCategoryMap = new HashMap<>();

        public Map<String, String> getInfoStickerCategoryMap() {
            return infoStickerCategoryMap;
        }
    }

    public String creationId;
    public String mShootWay;
    public String draftId;
    public final InfoStickerCategoryParams infoStickerCategoryParams = new InfoStickerCategoryParams();
}
