package com.ss.android.ugc.effectmanager.context;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.EffectListenerRegistry;
import java.util.List;

/** One effect manager's configuration and the listeners waiting on its requests. */
public class EffectContext {
    public final EffectConfiguration effectConfiguration;
    public final EffectListenerRegistry listenerRegistry = new EffectListenerRegistry();

    public EffectContext(EffectConfiguration effectConfiguration) {
        this.effectConfiguration = effectConfiguration;
    }

    /** The effect server's address: the configuration's first host. */
    public String getApiHost() {
        List<Object> hosts = effectConfiguration.getHosts();
        return hosts.isEmpty() ? "" : String.valueOf(hosts.get(0));
    }

    /** The start of a request's address: the effect server's address, before the API's path. */
    public String urlPrefix() {
        return getApiHost();
    }
}
