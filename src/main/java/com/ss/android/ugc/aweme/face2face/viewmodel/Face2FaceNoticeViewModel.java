/*
 * Keeps a list of FaceNotice values in a MediatorLiveData, so other live sources can be merged
 * into it, and the list outlives configuration changes of its owner.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.face2face.net.FaceNotice;

import java.util.List;

public class Face2FaceNoticeViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public MediatorLiveData<List<FaceNotice>> notices = new MediatorLiveData<>();

}
