/*
 * Connects the load-more callback of an AVLoadMoreRecyclerViewAdapter to
 * SearchInfoStickerPresenter.loadMore, so that reaching the end of the results list asks the
 * presenter to load more.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.tools.view.adapter.AVLoadMoreRecyclerViewAdapter;

public final class SearchLoadMoreListener implements AVLoadMoreRecyclerViewAdapter.OnLoadMoreListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchInfoStickerPresenter presenter;

    @Override
    public final void onLoadMore() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127160).isSupported) {
            this.presenter.loadMore();
        }
    }

    SearchLoadMoreListener(SearchInfoStickerPresenter searchInfoStickerPresenter) {
        this.presenter = searchInfoStickerPresenter;
    }
}
