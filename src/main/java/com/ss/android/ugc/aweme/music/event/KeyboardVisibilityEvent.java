package com.ss.android.ugc.aweme.music.event;

/** Posted on the event bus when the music pages open or close their search keyboard. */
public class KeyboardVisibilityEvent {
    public final boolean visible;

    public KeyboardVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
