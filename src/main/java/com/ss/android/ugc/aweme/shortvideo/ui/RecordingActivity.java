package com.ss.android.ugc.aweme.shortvideo.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A page of the creation tools that shoots with the camera (the camera page,
 * live.LiveBroadcastCameraActivity). The port's predicates ask it whether it is recording now.
 */
public abstract class RecordingActivity extends AppCompatActivity {

    /**
     * Whether the camera is recording a clip now. The recorder is not in this build, so a page
     * never records unless it brings its own recorder and answers here.
     */
    public boolean isRecording() {
        return false;
    }
}
