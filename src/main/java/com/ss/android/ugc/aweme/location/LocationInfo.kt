/*
 * Serializable holder for one location fix with its coordinates, accuracy, address parts and time.
 */
package com.ss.android.ugc.aweme.location

import java.io.Serializable

class LocationInfo : Serializable {
    var province: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var accuracy: Float = 0.toFloat()
    var country: String? = null
    var address: String? = null
    var city: String? = null
    var district: String? = null
    var time: Long = 0
    var isGaode = false

    /**
     * A latitude or longitude of exactly 0.0 counts as no fix, so a point on the equator or prime
     * meridian reads as invalid.
     */
    val isValid: Boolean
        get() = latitude != 0.0 && longitude != 0.0
}
