/*
 * Decodes a slice of a byte array into a string. It uses US-ASCII for the Ascii encoding and UTF-8
 * for every other encoding.
 */
package com.ss.ugc.effectplatform.encoding

import common.kit.io.stream.ContentEncoding
import java.nio.charset.Charset
import kotlin.text.Charsets

internal fun ByteArray.decodeBytes(index: Int, size: Int, encoding: ContentEncoding): String {
    val charset: () -> Charset = {
        when (encoding) {
            ContentEncoding.Ascii -> Charsets.US_ASCII
            else -> Charsets.UTF_8
        }
    }
    return String(this, index, size, charset())
}
