package com.ss.android.ugc.aweme.detail;

/** An overlay over a detail page's header, told as the header shows, hides and is dragged. */
public interface DetailViewHolder {
    void onShow();

    void onHide();

    /** The header was dragged by dy pixels. */
    void onScroll(int dy);

    /** The drag ended. */
    void onRelease();

    /** true: stop reacting until enabled again. */
    void disable(boolean disable);

    void onResume();
}
