/*
 * Holds the settings for one search entry: a URL given to of(), plus an enabled flag, hint, title
 * and background resource ids and a ratio, all in public fields. Each setter stores its value and
 * returns the same instance so calls chain, as in
 * SearchParams.of(url).setTitleRes(t).setEnabled(true); fields never set keep the Java defaults of
 * false, 0 and 0f.
 */
package com.ss.android.ugc.aweme.visionsearch.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public int hintRes;
    public float ratio;
    public int backgroundRes;
    public String url;
    public int titleRes;

    private SearchParams(String url) {
        this.url = url;
    }

    public static SearchParams of(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 201624);
        return proxy.isSupported ? (SearchParams) proxy.result : new SearchParams(url);
    }

    public final SearchParams setBackgroundRes(int i) {
        this.backgroundRes = i;
        return this;
    }

    public final SearchParams setHintRes(int i) {
        this.hintRes = i;
        return this;
    }

    public final SearchParams setTitleRes(int i) {
        this.titleRes = i;
        return this;
    }

    public final SearchParams setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final SearchParams setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }
}
