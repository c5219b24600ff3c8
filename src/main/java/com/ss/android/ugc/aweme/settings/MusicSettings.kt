/*
 * Answers two music playback flags from the music service, unless a Robust hotfix redirect
 * supplies the answer first. Each getter asks PatchProxy with its own numeric id. If the result is
 * supported, its boxed Boolean is returned as is. Otherwise the service is looked up with false on
 * every call and asked for the flag.
 */
package com.ss.android.ugc.aweme.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.component.music.MusicService
import com.ss.android.ugc.aweme.music.service.IMusicService

public object MusicSettings {
    // Hotfix redirect hook set by Robust
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    public final fun isTtMusicPlayerLoaderEnabled(): Boolean {
        // The method is static, so null is passed as the receiver and true marks the call as
        // static.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 167795)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Throws ClassCastException if the lookup returns something that is not an IMusicService.
        val it = MusicService.createIMusicServicebyMonsterPlugin(false) as IMusicService
        return it.isTTMusicPlayerLoaderEnabled()
    }
    
    @JvmStatic
    public final fun isMusicForceUseDownloader2(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 167796)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val it = MusicService.createIMusicServicebyMonsterPlugin(false) as IMusicService
        return it.isMusicForceUseDownloader()
    }
}
