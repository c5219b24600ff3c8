/*
 * Pairs an int type tag with content cast unchecked to the caller's requested type.
 */
package com.ss.android.ugc.aweme.visionsearch.params

class TypedWrapper(var type: Int, private val content: Any? = null) {

    fun <T : Any> typedValue(): T? {
        @Suppress("UNCHECKED_CAST")
        return content as T?
    }

    companion object

}
