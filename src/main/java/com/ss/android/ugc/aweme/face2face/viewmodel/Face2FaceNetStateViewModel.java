/*
 * LiveData of the last room request's outcome, compared against STATE_OK and STATE_ERROR;
 * observers get nothing until a value is set.
 */
package com.ss.android.ugc.aweme.face2face.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether the last room request got through. */
public class Face2FaceNetStateViewModel extends ViewModel {
    public static final int STATE_OK = 0;
    public static final int STATE_ERROR = 1;

    public MutableLiveData<Integer> netState = new MutableLiveData<>();
}
