// Stand-in for the maker's video engine (com.ss.ttvideoengine), which no registry serves: what the
// engine tells its owner about a playback.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {
    void onPrepare(TTVideoEngine engine);

    void onStreamChanged(TTVideoEngine engine, int type);

    void onError(Error error);

    void onPrepared(TTVideoEngine engine);

    void onRenderStart(TTVideoEngine engine);

    void onLoadStateChanged(TTVideoEngine engine, int loadState);

    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);

    void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

    void onBufferingUpdate(TTVideoEngine engine, int percent);

    void onCompletion(TTVideoEngine engine);

    void onVideoStatusException(int status);
}
