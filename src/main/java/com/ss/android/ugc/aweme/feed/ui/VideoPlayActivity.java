package com.ss.android.ugc.aweme.feed.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * Plays one video full screen with a close button and up to two actions below it (the labels
 * come in the extras; an action without a label is hidden). An action ends the page with
 * RESULT_OK and EXTRA_PRIMARY telling which one was chosen; close ends it cancelled.
 */
public class VideoPlayActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_PRIMARY_TEXT = "primary_text";
    public static final String EXTRA_SECONDARY_TEXT = "secondary_text";
    public static final String EXTRA_PRIMARY = "primary";

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        findViewById(R.id.video_play_close).setOnClickListener(new CloseClickListener(this));
        bindAction(R.id.video_play_primary, EXTRA_PRIMARY_TEXT, new PrimaryActionClickListener(this));
        bindAction(R.id.video_play_secondary, EXTRA_SECONDARY_TEXT, new SecondaryActionClickListener(this));
        videoView = findViewById(R.id.video_play_video);
        String url = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    private void bindAction(int id, String extra, View.OnClickListener listener) {
        TextView action = findViewById(id);
        String label = getIntent().getStringExtra(extra);
        action.setText(label);
        action.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        action.setOnClickListener(listener);
    }

    /** The user chose the primary (true) or the secondary action. */
    public void handleAction(boolean primary) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PRIMARY, primary));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
