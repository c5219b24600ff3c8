/*
 * Builds a StoryTagView as the page's whole content and binds it to the Aweme read from the
 * launching intent's EXTRA_AWEME serializable extra.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Shows a friend's story video's label (the story given as {@link #EXTRA_AWEME}). */
public class StoryTagActivity extends AppCompatActivity {
    public static final String EXTRA_AWEME = "aweme";

    StoryTagView tagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagView = new StoryTagView(this);
        setContentView(tagView);
        // The cast expects an Aweme; when the extra is absent, getSerializableExtra returns null
        // and bind receives null.
        tagView.bind((Aweme) getIntent().getSerializableExtra(EXTRA_AWEME));
    }
}
