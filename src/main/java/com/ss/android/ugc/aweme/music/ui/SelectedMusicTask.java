package com.ss.android.ugc.aweme.music.ui;

import java.io.File;

/**
 * Sends the recommendation with one's own music file. Uploading a file is the upload service's work,
 * which is outside the app: the file is named by its uri (its name) and the recommendation goes on.
 */
final class SelectedMusicTask implements Runnable {
    private final MusicRecommendActivity activity;

    SelectedMusicTask(MusicRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String uri = new File(activity.selectedMusicPath).getName();
        activity.runOnUiThread(() -> activity.submitRecommend(uri));
    }
}
