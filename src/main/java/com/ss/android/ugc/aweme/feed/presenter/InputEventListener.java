package com.ss.android.ugc.aweme.feed.presenter;

/** What a feed item's comment input tells the item about its state, beyond the comment callbacks. */
public interface InputEventListener {
    /** The input produced content of a kind (type) the item may react to. */
    void onInputEvent(String content, int type);

    void onInputVisible(boolean visible);

    void onInputEnabled(boolean enable);

    /** The input switched between replying to a comment and commenting on the item. */
    void onReplyStateChanged(boolean reply);

    void onSendError(Exception e);
}
