package com.ss.android.ugc.aweme.emoji.base.statistics;

import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts of the stickers shown in comment lists, reported (and cleared) after each loaded page. */
public final class EmojiStatistics {
    private static final Map<String, Integer> SHOWN = new LinkedHashMap<>();

    private EmojiStatistics() {
    }

    /** Logs the counts gathered since the last report; nothing when there are none. */
    public static synchronized void report() {
        if (SHOWN.isEmpty()) {
            return;
        }
        ExceptionReporter.log(4, "EmojiStatistics", "emoji shown " + SHOWN);
        SHOWN.clear();
    }
}
