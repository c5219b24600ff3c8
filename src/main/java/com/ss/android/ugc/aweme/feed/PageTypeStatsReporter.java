/*
 * Observable source that sends a fast stats report for an aweme when the page type is recognised,
 * and otherwise logs an IllegalArgumentException through ExceptionReporter. Either way the emitter
 * is completed without items, and exceptions from the request are caught.
 */
package com.ss.android.ugc.aweme.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.api.AwemeStatsApi;
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PageTypeStatsReporter implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final int pageType;
    private final String awemeId;
    private final int statsFlag;

    PageTypeStatsReporter(int pageType, String awemeId, int statsFlag) {
        this.pageType = pageType;
        this.awemeId = awemeId;
        this.statsFlag = statsFlag;
    }

    public final void subscribe(ObservableEmitter emitter) {
        if (!PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 98121).isSupported) {
            int pageType = this.pageType;
            String awemeId = this.awemeId;
            int statsFlag = this.statsFlag;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(pageType), awemeId, Integer.valueOf(statsFlag), emitter}, null, AwemeStatsHelper.patchRedirect, true, 98126).isSupported) {
                // Only page type 14000 has a report type; anything else is reported as an error.
                int reportType = -1;
                // For example, pageType 14000 sets reportType to 21 and leads to the API call;
                // pageType 0 keeps -1 and takes the error branch.
                if (pageType == 14000) {
                    reportType = 21;
                }
                try {
                    if (reportType < 0) {
                        ExceptionReporter.report(new IllegalArgumentException("wrong pageType argument"));
                    } else if (!PatchProxy.proxy(new Object[]{awemeId, 21, statsFlag, ""}, null, AwemeStatsApi.patchRedirect, true, 100144).isSupported) {
                        // get() is called inside the try, so anything it throws is caught before
                        // completion.
                        AwemeStatsApi.api.awemeFastStatsReport(awemeId, 21, statsFlag, "").get();
                    }
                } catch (Exception e) {
                } finally {
                    emitter.onComplete();
                }
            }
        }
    }
}
