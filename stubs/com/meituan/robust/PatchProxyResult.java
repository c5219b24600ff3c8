// Stand-in for Meituan Robust's PatchProxyResult (com.meituan.robust), which no registry serves.
// isSupported tells whether a patch answered; result holds its answer.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
