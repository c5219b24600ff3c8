// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// What the host app asks of the live SDK: a player view and the current room. The live SDK itself
// (streaming, rooms) is outside this app.
package com.bytedance.android.livesdkapi.service;

import android.content.Context;

import com.bytedance.android.livesdkapi.view.ILivePlayerView;

public interface LiveService {
    ILivePlayerView createLivePlayerView(Context context);

    IRoomService roomService();

    /** Readies the player engine before a player view is made for a floating live card. */
    void prepareLivePlayer();

    /** Readies the player engine before a player view is made for a goods live preview. */
    void prepareLivePreview();

    /** Readies the player engine before a player view is made for a floating live ad. */
    void prepareFloatPlay();

    /** Asks for the current room's state again. */
    void refresh();
}
