package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The page's kind: 65281 adding friends face to face, 65282 the room's friend list. */
public class Face2FaceTypeViewModel extends ViewModel {
    public static final int TYPE_ADD_FRIEND = 65281;
    public static final int TYPE_FRIEND_LIST = 65282;

    public MutableLiveData<Integer> type = new MutableLiveData<>();
}
