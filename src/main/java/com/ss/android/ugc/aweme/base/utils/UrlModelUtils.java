package com.ss.android.ugc.aweme.base.utils;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.util.Objects;

public final class UrlModelUtils {
    private UrlModelUtils() {
    }

    /**
     * Whether both name the same image: equal uri when both have one, else equal URL lists. Two
     * nulls are the same; a null and a model are not.
     */
    public static boolean isSameUrl(UrlModel a, UrlModel b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (!TextUtils.isEmpty(a.getUri()) && !TextUtils.isEmpty(b.getUri())) {
            return TextUtils.equals(a.getUri(), b.getUri());
        }
        return Objects.equals(a.getUrlList(), b.getUrlList());
    }

    /** Items holding images: two UrlModels compare by {@link #isSameUrl}, anything else by equals. */
    public static boolean areEqual(Object a, Object b) {
        if (a instanceof UrlModel && b instanceof UrlModel) {
            return isSameUrl((UrlModel) a, (UrlModel) b);
        }
        return Objects.equals(a, b);
    }
}
