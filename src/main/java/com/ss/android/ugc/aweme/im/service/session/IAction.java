package com.ss.android.ugc.aweme.im.service.session;

import android.content.Context;

/** What a row of the session list does: action 1 or 2 opens it, 0 offers to delete it; from tells where it was tapped. */
public interface IAction {
    void performAction(Context context, SessionItem item, int action, int from);
}
