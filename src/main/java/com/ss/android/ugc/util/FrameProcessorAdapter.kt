/*
 * Lets a Kotlin function act as a FrameProcessor: each frame is passed straight through, and the
 * result is cast to Boolean, throwing for any other type.
 */
package com.ss.android.ugc.util

import com.ss.android.vesdk.FrameProcessor
import java.nio.ByteBuffer

class FrameProcessorAdapter: FrameProcessor {
    private val processor: (ByteBuffer, Int, Int, Int) -> Any

    constructor(processor: (ByteBuffer, Int, Int, Int) -> Any) {
        this.processor = processor
    }

    override fun processFrame(buffer: ByteBuffer, width: Int, height: Int, format: Int): Boolean {
        return this.processor.invoke(buffer, width, height, format) as Boolean
    }
}
