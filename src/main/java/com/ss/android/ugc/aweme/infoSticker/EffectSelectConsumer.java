/*
 * Publishes a chosen effect to the activity-scoped EffectViewModelHolder. Each emitted value is
 * cast to Effect and set on the selected-effect LiveData, so observers of that holder in the same
 * activity receive it.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.functions.Consumer;

public final class EffectSelectConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerEmojiFragment fragment;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 126925).isSupported) {
            InfoStickerEmojiFragment infoStickerEmojiFragment = this.fragment;
            Effect effect = (Effect) value;
            if (!PatchProxy.proxy(new Object[]{effect}, infoStickerEmojiFragment, InfoStickerEmojiFragment.patchRedirect, false, 126933).isSupported) {
                // LiveData.setValue must be called on the main thread, so this consumer has to be
                // subscribed where emissions arrive there.
                EffectViewModelHolder.of(infoStickerEmojiFragment.getActivity()).getSelectedEffect().setValue(effect);
            }
        }
    }

    EffectSelectConsumer(InfoStickerEmojiFragment infoStickerEmojiFragment) {
        this.fragment = infoStickerEmojiFragment;
    }
}
