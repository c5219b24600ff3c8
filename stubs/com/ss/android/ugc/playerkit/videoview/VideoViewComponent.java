// Stand-in for the maker's player kit (com.ss.android.ugc.playerkit): a video view over a container,
// playing through the shared VideoPlayerManager. There is no video engine: nothing is drawn.
package com.ss.android.ugc.playerkit.videoview;

import android.view.ViewGroup;

public class VideoViewComponent {
    private ViewGroup container;
    private String url;

    /** Shows the video in container. */
    public void wrap(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** Plays url (the video's address) in the shared player. */
    public void play(String url) {
        this.url = url;
        VideoPlayerManager.getInstance().play(this, url);
    }

    /** Goes on with the video last played. */
    public void resume() {
        if (url != null) {
            VideoPlayerManager.getInstance().play(this, url);
        }
    }

    public void pause() {
        VideoPlayerManager.getInstance().pause(this);
    }

    public boolean isPlaying() {
        return VideoPlayerManager.getInstance().isPlaying(this);
    }
}
