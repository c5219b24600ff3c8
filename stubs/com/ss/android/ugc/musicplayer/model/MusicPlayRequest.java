// Stand-in for the maker's music player SDK (com.ss.android.ugc.musicplayer), which no registry serves.
// One track to play: its id, kind (4 online), length in seconds and where to fetch it.
package com.ss.android.ugc.musicplayer.model;

import java.util.List;

public class MusicPlayRequest {
    public String musicId;
    public int playType;
    public int duration;
    public List<String> urlList;
}
