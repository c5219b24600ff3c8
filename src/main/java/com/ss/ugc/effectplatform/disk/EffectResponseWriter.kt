package com.ss.ugc.effectplatform.disk

import com.ss.ugc.effectplatform.network.model.NetworkResponse

/**
 * Writes [NetworkResponse] to disk.
 */
interface EffectResponseWriter {
    /**
     * Writes [NetworkResponse] to disk.
     * @param netResponse The response from network.
     * @return Complete path to the zip file
     */
    fun writeToDisk(netResponse: NetworkResponse, id: Long, callback: EffectCallback?): String?
}
