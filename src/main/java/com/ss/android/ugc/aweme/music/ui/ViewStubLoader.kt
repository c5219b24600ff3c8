/*
 * A hook that prepares a ViewStub; BaseMusicHeader.attachTo passes it the music_desc stub.
 */
package com.ss.android.ugc.aweme.music.ui

import android.view.ViewStub

interface ViewStubLoader {
    fun setupStub(stub: ViewStub)
}
