// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// Which live room is current.
package com.bytedance.android.livesdkapi.service;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface IRoomService {
    /** The room being watched, or null. */
    Room getCurrentRoom();
}
