/*
 * Handles a tap on an item in the third-party music cover list. The tapped position picks an
 * ExternalMusicInfo from the list shared with MusicDetailFragment, and the fragment opens it. A
 * click_copyright_music event is then logged with the item's partner song id and partner name.
 */
package com.ss.android.ugc.aweme.music.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.music.adapter.ThirdMusicCoverAdapter;
import com.ss.android.ugc.aweme.music.model.ExternalMusicInfo;

import java.util.HashMap;
import java.util.List;

public final class CopyrightMusicItemListener implements ThirdMusicCoverAdapter.OnItemClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    private final List musicInfoList;

    CopyrightMusicItemListener(MusicDetailFragment musicDetailFragment, List list) {
        this.musicDetailFragment = musicDetailFragment;
        this.musicInfoList = list;
    }

    @Override
    public final void onItemClick(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, 142296).isSupported) {
            MusicDetailFragment musicDetailFragment = this.musicDetailFragment;
            List list = this.musicInfoList;
            // Positions outside 0 to size minus one are ignored without error. For example, a tap
            // at index 3 on a three-item list opens nothing and logs nothing. The fragment's own
            // patch check is consulted first.
            if (!PatchProxy.proxy(new Object[]{list, Integer.valueOf(i)}, musicDetailFragment, MusicDetailFragment.quickRedirect, false, 142400).isSupported && i >= 0 && i < list.size()) {
                ExternalMusicInfo externalMusicInfo = (ExternalMusicInfo) list.get(i);
                musicDetailFragment.openExternalMusic(externalMusicInfo);
                HashMap hashMap = new HashMap();
                hashMap.put("music_id", externalMusicInfo.getPartnerSongId());
                hashMap.put("music_from", externalMusicInfo.getPartnerName());
                EventLogger.logEvent("click_copyright_music", hashMap);
            }
        }
    }
}
