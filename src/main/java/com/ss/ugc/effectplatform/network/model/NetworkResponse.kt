package com.ss.ugc.effectplatform.network.model

import java.io.InputStream

/** An HTTP answer: its status, its body and the body's length (-1 when unknown). */
class NetworkResponse(val statusCode: Int, val body: EffectInputStream, val contentLength: Long)

/** A response body. */
class EffectInputStream(private val input: InputStream?) {
    val hasContent: Boolean get() = input != null

    fun read(buffer: ByteArray, offset: Int, length: Int): Int = input?.read(buffer, offset, length) ?: -1

    fun close() {
        input?.close()
    }
}
