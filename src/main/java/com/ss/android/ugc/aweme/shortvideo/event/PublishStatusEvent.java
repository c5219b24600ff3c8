package com.ss.android.ugc.aweme.shortvideo.event;

/**
 * Posted while a video is being published: state 1 started, 2 published, 3 failed.
 */
public class PublishStatusEvent {
    public static final int STATE_START = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    public final int state;

    public PublishStatusEvent(int state) {
        this.state = state;
    }
}
