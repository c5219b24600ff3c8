package com.ss.android.ugc.effectmanager.link.model.host;

/** An effect server's address (scheme and host, e.g. https://effect.example.com). */
public class Host {
    private final String url;

    public Host(String url) {
        this.url = url;
    }

    public String getItemName() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
