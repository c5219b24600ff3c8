/*
 * Holds one Boolean live signal, shared through the activity's view model store, that
 * Face2FaceTitleWidget sets to true when the title bar's back button is clicked.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Carries the request to finish the face-to-face page.
 */

public class Face2FaceFinishViewModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public MediatorLiveData<Boolean> finishSignal;

    public Face2FaceFinishViewModel() {
        this.finishSignal = new MediatorLiveData<>();
    }

}
