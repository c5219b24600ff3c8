// Stand-in for the maker's common utility SDK (com.ss.android.common.util), which no registry serves.
// A url (usually a page schema) with event parameters appended; see UrlBuilder.
package com.ss.android.common.util;

public class EventParams extends UrlBuilder {
    public EventParams(String url) {
        super(url);
    }

    /** The same as addParam. */
    public EventParams put(String key, String value) {
        addParam(key, value);
        return this;
    }
}
