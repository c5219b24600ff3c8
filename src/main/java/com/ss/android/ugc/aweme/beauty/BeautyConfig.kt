/*
 * Holds mutable beauty filter settings: an on/off flag, off by default, and seven integer levels.
 */
package com.ss.android.ugc.aweme.beauty

class BeautyConfig(
    var enabled: Boolean = false,
    var smoothLevel: Int = 100,
    var whitenLevel: Int = 100,
    var ruddyLevel: Int = 0,
    var slimLevel: Int = 100,
    var eyeLevel: Int = 0,
    var noseLevel: Int = 0,
    var sharpenLevel: Int = 0
)
