package com.ss.ugc.effectplatform.encoding

import com.ss.ugc.effectplatform.network.model.EffectInputStream
import com.ss.ugc.effectplatform.util.convertToEncoding
import common.kit.io.stream.ByteBuilder
import common.kit.io.stream.ContentEncoding

/**
 * Reads the whole stream, closes it and decodes the bytes as UTF-8.
 */
internal fun EffectInputStream.convertToString(): String {
    try {
        // A stream without content returns an empty string.
        if (!this.hasContent) return ""
        var length: Int
        val buffer = ByteBuilder()
        val bytes = ByteArray(1024)
        length = this.read(bytes, 0, 1024)
        // A negative read count marks the end of the stream.
        while (length >= 0) {
            buffer.write(bytes, 0, length)
            length = this.read(bytes, 0, 1024)
        }
        // Trims the builder's bytes to the count actually written.
        val data = buffer.bytes.copyOf(buffer.size)
        return data.convertToEncoding(ContentEncoding.Utf8)
    } finally {
        this.close()
    }
}
