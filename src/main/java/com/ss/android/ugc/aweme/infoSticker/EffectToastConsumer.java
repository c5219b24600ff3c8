/*
 * Shows a downloading toast whenever an effect is emitted. The value is cast to Effect only to fit
 * the Consumer call; the effect itself is not used in the message.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.view.widget.ToastHelper;

import io.reactivex.functions.Consumer;

public final class EffectToastConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerEmojiFragment fragment;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 126926).isSupported) {
            InfoStickerEmojiFragment infoStickerEmojiFragment = this.fragment;
            Effect effect = (Effect) value;
            if (!PatchProxy.proxy(new Object[]{effect}, infoStickerEmojiFragment, InfoStickerEmojiFragment.patchRedirect, false, 126928).isSupported) {
                // The fragment's context is read at emission time. Fragment.getContext returns
                // null once the fragment is detached, so emissions are expected only while it is
                // attached.
                ToastHelper.makeText(infoStickerEmojiFragment.getContext(), R.string.info_sticker_downloading).show();
            }
        }
    }

    EffectToastConsumer(InfoStickerEmojiFragment infoStickerEmojiFragment) {
        this.fragment = infoStickerEmojiFragment;
    }
}
