/*
 * Serializable flags for how a dialog is opened and whether video playback pauses.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget

import java.io.Serializable

class DialogConfig(
    val openAsActivity: Boolean = false,
    val isThirdPartyNotDialogStyle: Boolean = true,
    val needPausePlayVideo: Boolean = false
) : Serializable
