/*
 * Declares a getter and setter for one nullable AVMusic value.
 */
package com.ss.android.ugc.aweme.bp.music

import com.ss.android.ugc.aweme.shortvideo.AVMusic

interface MusicHolder {
    fun getMusic(): AVMusic?

    fun setMusic(music: AVMusic?)
}
