package com.ss.android.ugc.aweme.main.experiment.pneumonia;

/** The name of the special-topic page the user is on, for its events. */
public final class PneumoniaPageHelper {
    private static String pageName = "";

    private PneumoniaPageHelper() {
    }

    public static String getPageName() {
        return pageName;
    }

    public static void setPageName(String name) {
        pageName = name == null ? "" : name;
    }
}
