// Stand-in for the maker's account SDK (com.bytedance.sdk.account), which no registry serves.
// The signed-in user as a passport answer carries it.
package com.bytedance.sdk.account.user;

public class UserInfo extends com.ss.android.account.b_2 {
}
