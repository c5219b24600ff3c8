/*
 * Static wrapper around a native algorithm engine, holding one native handle in the shared static
 * field mHandler. initAlgorithm creates the handle and configures it, and the set and start
 * methods all pass that same handle to their native counterparts. release frees the handle and
 * resets it to -1. Because the state is static, every caller in the process shares the one handle,
 * so initAlgorithm has to run before any set or start call.
 */
package com.ss.android.ttve.nativePort;

import com.ss.android.ttve.model.VEAlgorithmResult;

public class TEAlgorithmUtils {
    /**
     * -1 marks "no handle"; release tests for exactly this value before freeing.
     */
    static long mHandler = -1;

    static {
        // Runs once when the class is first used, so the native library is loaded before any
        // native method here can be called.
        NativeLibLoader.loadLibrary();
    }

    public static int initAlgorithm(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, long j, long j2, int i, int i2, int i3) {
        mHandler = nativeCreateHandler();
        if (mHandler <= 0) {
            // A non-positive handle stops initialization, and -106 is returned without calling
            // nativeInitAlgorithm.
            return -106;
        }
        // The last two ints reach native code in the order i, i3, i2, so the public parameters i2
        // and i3 change places here.
        return nativeInitAlgorithm(mHandler, z, z2, z3, z4, z5, z6, j, j2, i, i3, i2);
    }

    private static native long nativeCreateHandler();

    private static native int nativeInitAlgorithm(long j, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, long j2, long j3, int i, int i2, int i3);

    private static native void nativeRelease(long j);

    private static native int nativeSetC1Param(long j, int i, float f);

    private static native int nativeSetFaceClustingParam(long j, int i, float f);

    private static native int nativeSetFaceParam(long j, int i, float f);

    private static native VEAlgorithmResult nativeStart(long j, String str, boolean z);

    private static native VEAlgorithmResult nativeStartFaceClusting(long j, float[] fArr, int i, int i2);

    private static native VEAlgorithmResult nativeStartSimilarity(long j, byte[][] bArr, int i);

    public static void release() {
        if (mHandler == -1) {
            return;
        }
        nativeRelease(mHandler);
        mHandler = -1;
    }

    public static int setC1Param(int i, float f) {
        return nativeSetC1Param(mHandler, i, f);
    }

    public static int setFaceClustingParam(int i, float f) {
        return nativeSetFaceClustingParam(mHandler, i, f);
    }

    public static int setFaceParam(int i, float f) {
        return nativeSetFaceParam(mHandler, i, f);
    }

    public static VEAlgorithmResult start(String str, boolean z) {
        return nativeStart(mHandler, str, z);
    }

    public static VEAlgorithmResult startFaceClusting(float[] fArr, int i) {
        // fArr.length is passed as the element count; a null array throws NullPointerException
        // here, before native code runs.
        return nativeStartFaceClusting(mHandler, fArr, fArr.length, i);
    }

    public static VEAlgorithmResult startSimilarity(byte[][] bArr) {
        // bArr.length gives the number of byte rows passed to native code.
        return nativeStartSimilarity(mHandler, bArr, bArr.length);
    }
}
