package com.ss.android.ugc.aweme.profile.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The location last chosen in the location editor of the activity: its region names from the top
 * joined, or "*" (hidden) or "~" (not set).
 */
public class SelectedLocationViewModel extends ViewModel {
    public final MutableLiveData<String> location = new MutableLiveData<>();
}
