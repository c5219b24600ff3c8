// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The open-platform authorisation: a.c is the state an authorising app passes and gets back.
package com.bytedance.sdk.account.b.c;

public final class c {
    private c() {
    }

    /** An authorisation request: its state. */
    public static class a {
        public String c;
    }
}
