package com.ss.android.ugc.effectmanager.common.util;

public final class CategoryUtils {
    private CategoryUtils() {
    }

    /** The cache key of a panel's list of one category (or library). */
    public static String buildKey(String panel, String category) {
        return "effect_category_" + panel + "_" + category;
    }

    /** The cache key of a panel's list in the effect manager of a panel. */
    public static String generatePanelKey(String managerPanel, String panel) {
        return "effect_panel_" + managerPanel + "_" + panel;
    }
}
