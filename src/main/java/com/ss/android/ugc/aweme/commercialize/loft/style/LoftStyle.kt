/*
 * Lists the three loft style values; no behavior is attached to them here.
 */
package com.ss.android.ugc.aweme.commercialize.loft.style

enum class LoftStyle {
    SECOND_LOFT, DIRECT_OPEN, VIDEO_PLACEHOLDER
}
