/*
 * Forwards each keyword emitted by an RxJava stream to SearchInfoStickerPresenter.search.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SearchKeywordConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchInfoStickerPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 127159).isSupported) {
            // The emitted value is cast to String, so the stream must emit only keywords.
            this.presenter.search((String) o);
        }
    }

    SearchKeywordConsumer(SearchInfoStickerPresenter searchInfoStickerPresenter) {
        this.presenter = searchInfoStickerPresenter;
    }
}
