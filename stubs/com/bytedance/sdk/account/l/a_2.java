// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The signed-in user with the platforms bound to it (b: platform name to its entry, e.g. "mobile").
package com.bytedance.sdk.account.l;

import com.ss.android.account.AccountSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 extends AccountSession {
    public Map<String, Entry> b = new HashMap<>();

    @Override
    public boolean read(JSONObject json) {
        if (!super.read(json)) {
            return false;
        }
        b.clear();
        if (!mobile.isEmpty()) {
            b.put("mobile", new Entry("mobile", mobile));
        }
        JSONObject platforms = raw.optJSONObject("connects");
        if (platforms != null) {
            for (Iterator<String> it = platforms.keys(); it.hasNext(); ) {
                String key = it.next();
                b.put(key, new Entry(key, platforms.optString(key)));
            }
        }
        return true;
    }

    /** One bound platform: its name and the account's name there (for "mobile", the number). */
    public static class Entry {
        public final String c;
        public final String d;

        public Entry(String platform, String account) {
            this.c = platform;
            this.d = account;
        }
    }
}
