package com.ss.android.ugc.aweme.port.in;

/** Settings the creation tools ask the host app about. */
public interface SettingsBridge {
    /** Hears how a music-related action ended; every method is optional. */
    interface MusicActionCallback {
        default void onSuccess() {
        }

        default void onFailure() {
        }

        default void onConfirm() {
        }

        default void onCancel() {
        }
    }
}
