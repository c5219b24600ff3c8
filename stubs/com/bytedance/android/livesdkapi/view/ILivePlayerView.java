// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// A live stream player placed into a host layout.
package com.bytedance.android.livesdkapi.view;

import android.view.ViewGroup;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface ILivePlayerView {
    /**
     * Player events. Hosts override only the ones they use, so every method has an empty default.
     */
    interface PlayerListener {
        default void onLoading() {
        }

        default void onLoadingChanged(boolean loading) {
        }

        default void onFirstFrame() {
        }

        default void onPlaying() {
        }

        default void onPlayStateChanged(boolean playing) {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onEnableSwitchChanged(boolean enableSwitch) {
        }

        default void onLiveEnd() {
        }

        default void onError(String message) {
        }

        default void onPlayerError(String message) {
        }

        default void addCardView() {
        }

        default void removeCardView() {
        }
    }

    /** Adds the player's view to parent. */
    void attach(ViewGroup parent);

    /** Adds the player's view to parent; the same as attach. */
    void attachTo(ViewGroup parent);

    /** Places the player's view in container; the same as attach. */
    void setContainer(ViewGroup container);

    void setPlayerListener(PlayerListener listener);

    void setStreamData(String multiStreamData, String defaultQualitySdkKey, Room.StreamType streamType);

    void start();

    /** The same as start. */
    void startPlay();

    /** Stops playback; clearDisplay also blanks the last frame. */
    void stop(boolean clearDisplay);

    /** The same as stop. */
    void stopPlay(boolean clearDisplay);

    void release();
}
