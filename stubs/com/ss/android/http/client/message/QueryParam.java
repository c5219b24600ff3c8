// Stand-in for the maker's HTTP library (com.ss.android.http), which no registry serves: one query
// parameter, a name and a value.
package com.ss.android.http.client.message;

public class QueryParam {
    private final String name;
    private final String value;

    public QueryParam(String name, String value) {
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
