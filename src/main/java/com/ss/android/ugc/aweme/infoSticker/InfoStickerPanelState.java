package com.ss.android.ugc.aweme.infoSticker;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

/** The info-sticker panel's state for the activity hosting it: whether the user touched the panel. */
public class InfoStickerPanelState extends ViewModel {
    private final MutableLiveData<Boolean> touchEvent = new MutableLiveData<>();

    public static InfoStickerPanelState of(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(InfoStickerPanelState.class);
    }

    public MutableLiveData<Boolean> getTouchEvent() {
        return touchEvent;
    }
}
