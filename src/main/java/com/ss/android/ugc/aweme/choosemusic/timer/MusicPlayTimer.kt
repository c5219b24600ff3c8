/*
 * Times playback of one track at a time: start records the track, type and wall-clock start, and
 * stop freezes the elapsed milliseconds. The getters answer only for the track last started and
 * return 0 for any other.
 */
package com.ss.android.ugc.aweme.choosemusic.timer

class MusicPlayTimer {
    @JvmField
    var startTime: Long = 0
    private var elapsedTime: Long = 0
    @JvmField
    var trackId: String? = null
    private var type: Int = 0

    fun start(trackId: String?, type: Int) {
        this.trackId = trackId
        elapsedTime = 0
        startTime = System.currentTimeMillis()
        this.type = type
    }

    fun stop(trackId: String?) {
        // A stop for another track clears the timing but keeps trackId, so later reads for the
        // current track return 0.
        if (this.trackId != trackId) {
            startTime = -1
            elapsedTime = 0
            return
        }
        elapsedTime = System.currentTimeMillis().minus(startTime)
    }

    /**
     * @param trackId if not equal to current one, return 0
     */
    fun getElapsketimeByTrackId(trackId: String?): Long {
        if (this.trackId != trackId)
            return 0

        // Not yet stopped: the live time is returned, so a track started at 1000 and read at 4000
        // gives 3000.
        if (elapsedTime <= 0 && startTime > 0)
            return System.currentTimeMillis() - startTime

        return elapsedTime
    }

    /**
     * @param trackId if not equal to current one, return 0
     */
    fun getTypeByTrackId(trackId: String?): Int {
        if (this.trackId != trackId)
            return 0

        return type
    }
}
