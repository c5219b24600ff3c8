// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// The owner of a live room, as far as a room card shows it.
package com.bytedance.android.livesdkapi.depend.model.live;

public class User {
    public String nickName;
    public ImageModel avatarMedium = new ImageModel();
}
