// Stand-in for the maker's hybrid container SDK (bullet, com.bytedance.ies.bullet), which no registry
// serves. Hands a bridge method the objects of the page it runs in, by type (the Context, ...).
package com.bytedance.ies.bullet.core.model.context;

import java.util.HashMap;
import java.util.Map;

public class ContextProviderFactory {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public <T> ContextProviderFactory registerHolder(Class<T> type, T instance) {
        instances.put(type, instance);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T provideInstance(Class<T> type) {
        return (T) instances.get(type);
    }
}
