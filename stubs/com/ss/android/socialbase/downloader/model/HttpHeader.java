// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// One request header of a download.
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
