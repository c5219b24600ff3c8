/*
 * Callback with a single method that receives a String id.
 */
package com.ss.android.ugc.aweme.poi.service

interface Callback2 {
    fun onResult(id: String)
}
