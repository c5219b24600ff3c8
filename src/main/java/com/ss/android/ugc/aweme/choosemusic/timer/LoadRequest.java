package com.ss.android.ugc.aweme.choosemusic.timer;

/** A music to preview: its id, its play url and, when it is already on the device, its file. */
final class LoadRequest {
    final String musicId;
    final String musicUrl;
    final String localPath;

    LoadRequest(String musicId, String musicUrl, String localPath) {
        this.musicId = musicId;
        this.musicUrl = musicUrl;
        this.localPath = localPath;
    }
}
