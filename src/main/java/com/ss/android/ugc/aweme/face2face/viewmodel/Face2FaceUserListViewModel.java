/*
 * LiveData of the room's users; Face2FaceFriendsWidget observes it through the activity's
 * ViewModel and redraws its rows on each new value.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ss.android.ugc.aweme.face2face.net.FriendItem;

import java.util.List;

/** The users in the room. */
public class Face2FaceUserListViewModel extends ViewModel {
    public MutableLiveData<List<FriendItem>> userList = new MutableLiveData<>();
}
