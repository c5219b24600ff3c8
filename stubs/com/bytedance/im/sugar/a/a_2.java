// Stand-in for the IM SDK's read state of group join applications (com.bytedance.im.sugar.a, named a_2 as the
// code calls it), which no registry serves: a() is the one instance, a(conversationId) marks that group's
// applications read (every group's when null), b() marks all of them read.
package com.bytedance.im.sugar.a;

import com.bytedance.im.sugar.group.ApplyInfoManager;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(String conversationId) {
        ApplyInfoManager.getInstance().markRead(conversationId);
    }

    public void b() {
        ApplyInfoManager.getInstance().markRead(null);
    }
}
