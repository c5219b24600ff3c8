/*
 * Registry of loaded videos keyed by aid, behind the IAwemeService found in ServiceManager.
 * updateAweme replaces the stored copy each time. The ad map keeps only the first ad copy seen for
 * an aid. Lookups with an empty aid return null, and the lookup and update methods are
 * synchronized on the instance.
 */
package com.ss.android.ugc.aweme.awemeservice;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/** Keeps the latest copy of each video the app has loaded; ads are also kept apart, as loaded. */
public class AwemeService implements IAwemeService {
    private final Map<String, Aweme> awemes = new HashMap<>();
    private final Map<String, Aweme> rawAdAwemes = new HashMap<>();

    /** The one instance, registered in ServiceManager under IAwemeService. */
    public static IAwemeService getService(boolean create) {
        ServiceManager manager = ServiceManager.get();
        // Lookup and bind share the class lock, so concurrent callers get one instance; the create
        // flag is not read.
        synchronized (AwemeService.class) {
            IAwemeService service = manager.getService(IAwemeService.class);
            if (service == null) {
                service = new AwemeService();
                manager.bind(IAwemeService.class, service);
            }
            return service;
        }
    }

    @Override
    public synchronized Aweme getAwemeById(String aid) {
        return TextUtils.isEmpty(aid) ? null : awemes.get(aid);
    }

    @Override
    public synchronized Aweme getRawAdAwemeById(String aid) {
        return TextUtils.isEmpty(aid) ? null : rawAdAwemes.get(aid);
    }

    @Override
    public synchronized Aweme updateAweme(Aweme aweme) {
        // A null video, or one with no aid, is returned untouched and not stored.
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        }
        awemes.put(aweme.getAid(), aweme);
        // containsKey keeps the first ad copy: updating ad aid "7" twice leaves rawAdAwemes with
        // the first object while awemes holds the second.
        if (aweme.isAd() && !rawAdAwemes.containsKey(aweme.getAid())) {
            rawAdAwemes.put(aweme.getAid(), aweme);
        }
        return aweme;
    }
}
