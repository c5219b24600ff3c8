/*
 * Tests whether a given page key matches one shared static key, ignoring case.
 */
package com.ss.android.ugc.aweme.poi.pagekey;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public final class PageKeyMatcher implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Because the field is static, every instance compares against the same value, and the value
     * is not written out when an instance is serialized.
     */
    public static String pageKey;

    public final boolean isSamePage(String pageKey) {
        // When a redirect handles the call, its boxed Boolean is returned in place of the
        // comparison.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pageKey}, this, changeQuickRedirect, false, 149950);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // A null or empty stored key never matches; for example, a stored "Detail" matches
            // "detail" but does not match a null argument.
            return !TextUtils.isEmpty(PageKeyMatcher.pageKey) && PageKeyMatcher.pageKey.equalsIgnoreCase(pageKey);
        }
    }
}
