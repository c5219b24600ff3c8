package com.ss.android.ugc.aweme.commercialize.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Checks on the ad data of a feed item. */
public final class AdUtils {

    private AdUtils() {
    }

    /**
     * An item whose ad data must not be used in logs: it carries raw ad data but is not shown as
     * an ad (the data is left over from an earlier ad serving of the same video).
     */
    public static boolean isExcludedAd(Aweme aweme) {
        return aweme != null && aweme.getAwemeRawAd() != null && !aweme.isAd();
    }

    /** Whether the item is the feed side of a splash (launch screen) ad. */
    public static boolean isSplashAd(Aweme aweme) {
        return aweme != null && aweme.isAd() && aweme.getAwemeRawAd() != null
                && aweme.getAwemeRawAd().isSplashAd();
    }
}
