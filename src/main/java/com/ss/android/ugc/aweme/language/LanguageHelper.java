package com.ss.android.ugc.aweme.language;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.app.AppContextHolder;

import java.util.Locale;

/**
 * The user's region, an upper-case ISO country code ("CN", "IN" …) taken from the app's locale.
 */
public final class LanguageHelper {
    public static final String DEFAULT_REGION = "CN";

    private LanguageHelper() {
    }

    public static String getRegion() {
        Context context = AppContextHolder.getContext();
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        String country = locale == null ? null : locale.getCountry();
        // Interned, so callers that compare with == against literals ("IN") behave.
        return TextUtils.isEmpty(country) ? DEFAULT_REGION : country.toUpperCase(Locale.US).intern();
    }

    public static String region() {
        return getRegion();
    }
}
