// Stand-in for the maker's account SDK (com.ss.android.account), which no registry serves.
// The signed-in user of this app's own account system.

package com.ss.android.account;

public class b_2 extends com.bytedance.sdk.account.l.a_2 {
}
