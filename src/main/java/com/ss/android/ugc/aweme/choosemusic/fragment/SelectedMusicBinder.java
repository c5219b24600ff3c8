package com.ss.android.ugc.aweme.choosemusic.fragment;

import com.ss.android.ugc.aweme.shortvideo.AVMusic;

/** Lets a tap on the picker's chosen music unselect it. */
final class SelectedMusicBinder {
    private SelectedMusicBinder() {
    }

    static void bind(BaseChooseMusicFragment fragment, AVMusic music) {
        fragment.selectedMusicView.setOnClickListener(new BaseChooseMusicFragment$1(fragment, music));
    }
}
