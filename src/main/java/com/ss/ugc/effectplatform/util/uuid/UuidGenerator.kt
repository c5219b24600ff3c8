/*
 * Returns a new random UUID string, 36 characters with hyphens.
 */
package com.ss.ugc.effectplatform.util.uuid

import java.util.UUID

object UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
