// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2.client), which no registry serves.
// One HTTP header line.
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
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
