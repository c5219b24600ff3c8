// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package common.kit.io.stream

import java.io.ByteArrayOutputStream

/** Collects bytes; bytes may be longer than size, which counts those written. */
class ByteBuilder {
    private val out = ByteArrayOutputStream()

    val bytes: ByteArray get() = out.toByteArray()
    val size: Int get() = out.size()

    fun write(bytes: ByteArray, offset: Int, length: Int) {
        out.write(bytes, offset, length)
    }
}

enum class ContentEncoding {
    Ascii, Utf8
}
