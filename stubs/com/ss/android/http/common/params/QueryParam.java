// Stand-in for the maker's HTTP library (com.ss.android.http), which no registry serves: the query
// parameter under its other package name.
package com.ss.android.http.common.params;

public class QueryParam extends com.ss.android.http.client.message.QueryParam {
    public QueryParam(String name, String value) {
        super(name, value);
    }
}
