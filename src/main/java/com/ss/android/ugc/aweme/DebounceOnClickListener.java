package com.ss.android.ugc.aweme;

import android.view.View;

import com.ss.android.ugc.aweme.utils.DebouncedClickListener;

/** A click listener that acts once for a quick double tap (the app's debounced click, under the name these callers use). */
public abstract class DebounceOnClickListener extends DebouncedClickListener {
    @Override
    public final void doClick(View v) {
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View view);
}
