// Stand-in for Meituan Robust's PatchProxy (com.meituan.robust), which no registry serves.
// Every hooked method asks here first; with no redirector installed (the field is null) nothing is
// supported, so the original body runs.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static boolean isSupport(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        return redirect != null && redirect.isSupport(args, thiz, isStatic, methodId);
    }

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, thiz, redirect, isStatic, methodId)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(args, thiz, isStatic, methodId);
        }
        return result;
    }

    public static Object accessDispatch(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        return redirect == null ? null : redirect.accessDispatch(args, thiz, isStatic, methodId);
    }

    public static void accessDispatchVoid(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        accessDispatch(args, thiz, redirect, isStatic, methodId);
    }

    public static boolean accessDispatchBoolean(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        return Boolean.TRUE.equals(accessDispatch(args, thiz, redirect, isStatic, methodId));
    }

    public static Object accessDispatchObject(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic, int methodId) {
        return accessDispatch(args, thiz, redirect, isStatic, methodId);
    }
}
