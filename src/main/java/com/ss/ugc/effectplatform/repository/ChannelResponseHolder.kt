/*
 * Holds the current channel response in a SharedReference, starting from an empty
 * EffectChannelResponse.
 */
package com.ss.ugc.effectplatform.repository

import com.ss.ugc.effectplatform.model.EffectChannelResponse
import platform.foundation.concurrent.SharedReference

class ChannelResponseHolder {
    var channelResponse = SharedReference(EffectChannelResponse())
}
