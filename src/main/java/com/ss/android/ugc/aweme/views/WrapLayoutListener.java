package com.ss.android.ugc.aweme.views;

/** Marks a layout manager that survives RecyclerView's index errors while laying out and scrolling. */
public interface WrapLayoutListener {
}
