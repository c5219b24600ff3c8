// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves:
// a switch of the SDK's network config under its obfuscated name (a.a): a() tells whether it is on.
package com.ss.android.account.a;

public abstract class a_2 {
    public abstract boolean a();
}
