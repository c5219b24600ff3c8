// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// A live room as the host app sees it: its id, owner and the stream the player is given.
package com.bytedance.android.livesdkapi.depend.model.live;

public class Room {
    public enum StreamType { VIDEO, AUDIO }

    public long id;
    public User owner;
    /** The stream addresses per quality, as the live service sends them (JSON text). */
    public String multiStreamData;
    /** The quality the player starts with, a key of multiStreamData. */
    public String multiStreamDefaultQualitySdkKey;
    public StreamType streamType = StreamType.VIDEO;
}
