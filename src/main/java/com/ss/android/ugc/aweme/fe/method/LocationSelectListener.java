package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.profile.ui.ProfileEditLocationFragment;

/**
 * Hands the location chosen in the editor, as the activity's SelectedLocationViewModel holds it,
 * to the picker that opened the editor.
 */
public final class LocationSelectListener implements ProfileEditLocationFragment.OnLocationSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LocationPicker picker;

    LocationSelectListener(LocationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onLocationSelected() {
        String location = picker.locationViewModel != null ? picker.locationViewModel.location.getValue() : null;
        if (location == null) {
            picker.onFailure(0);
        } else {
            picker.onSuccess(location);
        }
    }
}
