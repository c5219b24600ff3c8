/*
 * Turns a loaded challenge detail into the port's challenge model. onDetail receives the result,
 * casts it to ChallengeDetail, converts its challenge with a new ChallengeConverter, and hands the
 * converted value to the stored Consumer.
 */
package com.ss.android.ugc.aweme.initializer;

import androidx.core.util.Consumer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.util.callback.BitmapLoadCallback;
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail;
import com.ss.android.ugc.aweme.shortvideo.converter.ChallengeConverter;

public final class ChallengeDetailConsumer implements BitmapLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Consumer consumer;

    ChallengeDetailConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onDetail(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 127652).isSupported) {
            return;
        }
        Consumer consumer = this.consumer;
        ChallengeDetail detail = (ChallengeDetail) obj;
        // The second hook is the static one on ChallengeServiceImpl. A null detail, or one with no
        // challenge, is dropped silently, so the consumer is never told of a miss.
        if (!PatchProxy.proxy(new Object[]{consumer, detail}, null, AVServiceProxyImpl.ChallengeServiceImpl.changeQuickRedirect, true, 127675).isSupported
                && detail != null && detail.challenge != null) {
            consumer.accept(new ChallengeConverter().convert(detail.challenge));
        }
    }
}
