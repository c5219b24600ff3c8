// Stand-in for the effect engine's resource lookup (com.bef.effectsdk), which no registry serves.
// The engine asks a finder for a native handle that resolves its model files, and releases it later.
package com.bef.effectsdk;

public interface ResourceFinder {
    long createNativeResourceFinder(long handle);

    void release(long handle);
}
