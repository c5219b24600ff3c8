// Stand-in for the maker's video editing engine (VE SDK, com.ss.android.vesdk), which no registry
// serves: the callback that receives decoded frames.
package com.ss.android.vesdk;

import java.nio.ByteBuffer;

public interface FrameProcessor {
    /** A frame (RGBA pixels) and its index; false stops the decoding. */
    boolean processFrame(ByteBuffer buffer, int width, int height, int index);
}
