/*
 * Declares the operations of an RTC channel controller: joining a channel with server, token and
 * volume, naming it, setting video and audio sources, and releasing it.
 */
package com.bytedance.android.xr.business.rtcmanager

interface RtcController {

    fun joinChannel(server: String, token: String, volumeValue: Float): Int

    fun release();

    fun setChannelName(name: String)

    fun setVideoSources(sources: Array<String>, volume: Int): Int

    fun setVideoSource(sources: Array<String>, volume: Int): Int

    fun setAudioSources(sources: Array<String>);
}
