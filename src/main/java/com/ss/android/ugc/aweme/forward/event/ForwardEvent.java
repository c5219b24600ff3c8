package com.ss.android.ugc.aweme.forward.event;

import com.ss.android.ugc.aweme.forward.model.ForwardDetail;

/** Posted on the event bus when a forward (repost) changes; type 1: one was published. */
public class ForwardEvent {
    private final int type;
    private final ForwardDetail forwardDetail;

    public ForwardEvent(int type, ForwardDetail forwardDetail) {
        this.type = type;
        this.forwardDetail = forwardDetail;
    }

    public int getType() {
        return type;
    }

    public ForwardDetail getForwardDetail() {
        return forwardDetail;
    }

    public ForwardDetail getDetail() {
        return forwardDetail;
    }
}
