package com.ss.android.ugc.aweme.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Sends a video's stats reports in the background; each report ends its stream whatever happens. */
public final class AwemeStatsHelper {
    public static ChangeQuickRedirect patchRedirect;

    private AwemeStatsHelper() {
    }

    /** The play of a video. */
    public static Observable<Object> reportAwemeStats(Aweme aweme) {
        return start(Observable.create(new AwemeStatsReporter(aweme)));
    }

    /** The play of a video from a feed; fromTag "fast_window" marks the fast window. */
    public static Observable<Object> reportFastStats(Aweme aweme, String fromTag) {
        return start(Observable.create(new AwemeFastStatsReporter(aweme, fromTag)));
    }

    /** A fast stats report of a page type (14000 only; others are recorded as errors). */
    public static Observable<Object> reportPageTypeStats(int pageType, String awemeId, int statsFlag) {
        return start(Observable.create(new PageTypeStatsReporter(pageType, awemeId, statsFlag)));
    }

    @SuppressWarnings("unchecked")
    private static Observable<Object> start(Observable observable) {
        Observable<Object> report = observable.subscribeOn(Schedulers.io()).cache();
        report.subscribe();
        return report;
    }
}
