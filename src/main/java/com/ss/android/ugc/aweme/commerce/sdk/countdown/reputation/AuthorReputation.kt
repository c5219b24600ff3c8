/*
 * Mutable holder for an author's reputation text, score, level and sales, with every field
 * starting null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation

class AuthorReputation {
    @JvmField var text: String? = null
    @JvmField var score: Double? = null
    @JvmField var level: Int? = null
    @JvmField var sales: String? = null
}
