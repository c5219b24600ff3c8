/*
 * Declares callbacks for applying, selecting and updating an AVMusic, toggling enablement, and
 * releasing or resetting state; every music argument may be null.
 */
package com.ss.android.ugc.aweme.bp.music

import com.ss.android.ugc.aweme.shortvideo.AVMusic

interface MusicCallback {
    fun applyMusic(music: AVMusic?, selfSelected: Boolean, isSilent: Boolean, selectMode: String?, isDraft: Boolean)
    fun selectMusic(itemCreationId: String?, music: AVMusic?, isDraft: Boolean)
    fun setEnabled(value: Boolean)
    fun updateMusic(isFavor: Boolean, music: AVMusic?)
    fun release()
    fun reset()
}
