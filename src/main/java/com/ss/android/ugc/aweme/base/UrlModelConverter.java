package com.ss.android.ugc.aweme.base;

import com.bytedance.lighten.core.model.UrlListSource;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * Turns a server {@link UrlModel} into what lighten image requests (q.a(...)) take: its URLs,
 * mirrors in order.
 */
public final class UrlModelConverter {
    private UrlModelConverter() {
    }

    /** Null for a null model; a model without URLs gives an empty source. */
    public static UrlListSource convert(UrlModel model) {
        return model == null ? null : new UrlListSource(model.getUrlList());
    }
}
