/*
 * Holds the last request outcome as a Resource of FaceResponse. Face2FaceViewModel$1 writes
 * SUCCESS or ERROR into resultLiveData, replacing any earlier value.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.face2face.net.FaceResponse;
import com.ss.android.ugc.aweme.mvp.model.Resource;

public class Face2FaceViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public MutableLiveData<Resource<FaceResponse>> resultLiveData = new MutableLiveData<>();

}
