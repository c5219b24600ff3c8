package com.ss.android.ugc.aweme.feed.ui;

import android.app.Dialog;
import android.content.Context;

import com.ss.android.ugc.aweme.R;

/** The quick-shoot guide: what a story is, and the button that starts shooting one. */
public class StoryGuideDialog extends Dialog {

    public StoryGuideDialog(Context context) {
        super(context);
        setContentView(R.layout.feed_dialog_story_guide);
    }
}
