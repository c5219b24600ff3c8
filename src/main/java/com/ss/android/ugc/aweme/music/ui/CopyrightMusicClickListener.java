package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.music.model.ExternalMusicInfo;

import java.util.HashMap;
import java.util.List;

public final class CopyrightMusicClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    private final List musicInfoList;

    CopyrightMusicClickListener(MusicDetailFragment musicDetailFragment, List list) {
        this.musicDetailFragment = musicDetailFragment;
        this.musicInfoList = list;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 142297).isSupported) {
            // ClickAgent records the click before any handling, even when the fragment's patch
            // check later skips the rest.
            ClickAgent.onClick(view);
            MusicDetailFragment musicDetailFragment = this.musicDetailFragment;
            List list = this.musicInfoList;
            if (!PatchProxy.proxy(new Object[]{list, view}, musicDetailFragment, MusicDetailFragment.quickRedirect, false, 142367).isSupported) {
                // Only index 0 is read, so the list must hold at least one item when this listener
                // is clicked.
                ExternalMusicInfo externalMusicInfo = (ExternalMusicInfo) list.get(0);
                musicDetailFragment.openExternalMusic(externalMusicInfo);
                HashMap hashMap = new HashMap();
                hashMap.put("music_id", externalMusicInfo.getPartnerSongId());
                hashMap.put("music_from", externalMusicInfo.getPartnerName());
                EventLogger.logEvent("click_copyright_music", hashMap);
            }
        }
    }
}
