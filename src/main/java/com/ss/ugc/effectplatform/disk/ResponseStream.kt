package com.ss.ugc.effectplatform.disk

import com.ss.ugc.effectplatform.network.model.EffectInputStream

/** A downloaded body being read to disk. */
class ResponseStream(private val body: EffectInputStream) {
    fun read(buffer: ByteArray, offset: Int, length: Int): Int = body.read(buffer, offset, length)

    fun close() {
        body.close()
    }
}

/** The stream a cache entry writes an effect's package from. */
typealias ItemHost = ResponseStream

/** Hears how much of a package has been written. */
interface EffectCallback {
    fun onProgress(progress: Int, total: Long)
}

enum class EffectSourceType { EFFECT, ALGORITHM }
