// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// Business the host does for the live SDK.
package com.bytedance.android.livehostapi.business;

import android.app.Activity;

import com.bytedance.android.live.base.model.callback.ResultCallback;

public interface IHostBusiness {
    interface DoneCallback {
        void onDone();
    }

    /** Shows the host's broadcast rules until agreed to (once), then calls back. */
    void confirmBroadcastRules(Activity activity, DoneCallback callback);

    /** Sets the room's hashtag on the server: true, or the server's error code and message. */
    void updateRoomHashTag(String hashTagId, long roomId, ResultCallback<Boolean> callback);
}
