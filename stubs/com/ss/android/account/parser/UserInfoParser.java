// Stand-in for the maker's account SDK (com.ss.android.account.parser), which no registry serves.
// Reads the user of a passport answer.

package com.ss.android.account.parser;

import com.ss.android.account.AccountSession;

import org.json.JSONObject;

public class UserInfoParser {
    public static Object parse(JSONObject json) {
        return AccountSession.Parser.parse(json);
    }
}
