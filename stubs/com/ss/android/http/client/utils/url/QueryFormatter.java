// Stand-in for the maker's HTTP library (com.ss.android.http), which no registry serves: the query
// string writer under its other name (see QueryStringEncoder).
package com.ss.android.http.client.utils.url;

import com.ss.android.http.client.message.QueryParam;
import com.ss.android.http.common.client.utils.QueryStringEncoder;

import java.util.List;

public final class QueryFormatter {
    private QueryFormatter() {
    }

    public static String format(List<? extends QueryParam> params, String charset) {
        return QueryStringEncoder.encode(params, charset);
    }
}
