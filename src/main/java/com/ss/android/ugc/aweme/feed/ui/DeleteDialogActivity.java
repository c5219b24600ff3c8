package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.ss.android.ugc.aweme.R;

/** Opens the delete sheet over a video (the launcher's entry for it, as nothing else opens it); the line tells when it was deleted. */
public class DeleteDialogActivity extends AppCompatActivity {
    public TextView videoView;
    public DeleteDialog sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new TextView(this);
        videoView.setText(R.string.app_delete_video);
        videoView.setOnClickListener(v -> sheet.show());
        setContentView(videoView);
        sheet = new DeleteDialog(this, () -> videoView.setText(R.string.app_video_deleted));
        sheet.show();
    }

    @Override
    protected void onDestroy() {
        if (sheet != null) {
            sheet.dismiss();
        }
        super.onDestroy();
    }
}
