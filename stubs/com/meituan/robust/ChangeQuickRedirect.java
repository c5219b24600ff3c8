// Stand-in for Meituan Robust's hot-patch redirector (com.meituan.robust), which no registry serves.
// A patch, when one is installed, implements this and answers for the methods it replaces.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(Object[] args, Object thiz, boolean isStatic, int methodId);

    Object accessDispatch(Object[] args, Object thiz, boolean isStatic, int methodId);
}
