package com.ss.android.ugc.aweme.base.apt.sharedpref;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The preference-backed settings objects made so far, one per settings interface. */
public final class SharedPrefCache {
    public static ChangeQuickRedirect redirect;
    public static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private SharedPrefCache() {
    }
}
