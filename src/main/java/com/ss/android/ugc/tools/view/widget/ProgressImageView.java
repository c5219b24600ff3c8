package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An image cell of a tools panel that can show a download's progress over its image; the panel
 * cells ({@link StickerImageView}) build on it.
 */
public abstract class ProgressImageView extends FrameLayout {

    protected ProgressImageView(Context context) {
        super(context);
    }

    /** The settings every panel cell takes: its image size in pixels (0 or less fills the cell). */
    public abstract static class Builder {
        protected final Context context;
        public int width;
        public int height;

        protected Builder(Context context) {
            this.context = context;
        }

        public abstract ProgressImageView build();
    }
}
