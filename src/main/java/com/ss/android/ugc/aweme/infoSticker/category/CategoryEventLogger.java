package com.ss.android.ugc.aweme.infoSticker.category;

import com.ss.android.ugc.aweme.common.EventLogger;

import java.util.HashMap;
import java.util.Map;

/** Events of the info-sticker panel's category tabs. */
public final class CategoryEventLogger {
    private CategoryEventLogger() {
    }

    /** The user switched to the category tab of this id, from the panel opened by eventSource. */
    public static void logCategorySwitch(Map<String, String> logParams, String eventSource, String categoryId) {
        Map<String, String> params = new HashMap<>();
        if (logParams != null) {
            params.putAll(logParams);
        }
        params.put("enter_from", eventSource == null ? "" : eventSource);
        params.put("tab_id", categoryId == null ? "" : categoryId);
        EventLogger.onEventV3("click_prop_tab", params);
    }
}
