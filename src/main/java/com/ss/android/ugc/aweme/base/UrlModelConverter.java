package com.ss.android.ugc.aweme.base;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * Turns a server {@link UrlModel} into what the lighten image requests (q.a(...)) take: the Uri
 * of its first usable URL.
 */
public final class UrlModelConverter {
    private UrlModelConverter() {
    }

    /** Null when the model is null or has no non-empty URL. */
    public static Uri convert(UrlModel model) {
        String url = ImageLoader.fallbackUrl(model);
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
