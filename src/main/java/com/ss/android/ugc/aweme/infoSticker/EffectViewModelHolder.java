package com.ss.android.ugc.aweme.infoSticker;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.shortvideo.edit.VideoEditContext;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.HashMap;
import java.util.Map;

/**
 * What the info-sticker panel shares with its page fragments, one per activity: the edit page's
 * context, the event parameters, the sticker chosen and the category tab selected.
 */
public class EffectViewModelHolder extends ViewModel {
    public VideoEditContext videoEditContext = new VideoEditContext();
    /** Parameters every event of the panel carries (creation and shoot way). */
    public Map<String, String> logParams = new HashMap<>();
    private final MutableLiveData<Effect> selectedEffect = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedTabIndex = new MutableLiveData<>();

    public static EffectViewModelHolder of(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(EffectViewModelHolder.class);
    }

    public MutableLiveData<Effect> getSelectedEffect() {
        return selectedEffect;
    }

    public MutableLiveData<Integer> getSelectedTabIndex() {
        return selectedTabIndex;
    }
}
