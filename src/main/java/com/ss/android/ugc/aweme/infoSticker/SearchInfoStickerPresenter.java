/*
 * Drives a SearchInfoStickerFragment from keywords. Each search swaps in a new DataSource2 and
 * disposes both in-flight loads, so callbacks for an old keyword stop. Callbacks run on the main
 * thread. loadMore shares the current source, and the loadingMore flag allows one next-page load
 * at a time. Every subscription goes into one CompositeDisposable.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.tools.download.api.DataSource2;
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Searches the sticker provider: each keyword starts a new search whose first page replaces the
 * results; loadMore() appends the next page while the search has more.
 */
public class SearchInfoStickerPresenter {
    private final ProviderEffectApi api;
    private final SearchInfoStickerFragment view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private DataSource2<ProviderEffect> request;
    private Disposable loading;
    private Disposable loadingMoreTask;
    private boolean loadingMore;

    public SearchInfoStickerPresenter(ProviderEffectApi api, SearchInfoStickerFragment view) {
        this.api = api;
        this.view = view;
        // The presenter registers itself as the fragment's load-more listener when it is
        // constructed.
        view.setLoadMoreListener(new SearchLoadMoreListener(this));
    }

    /** Searches each keyword the stream gives. */
    public void bind(Observable<String> keywords) {
        disposables.add(keywords.subscribe(new SearchKeywordConsumer(this)));
    }

    public void search(String keyword) {
        if (loading != null) {
            loading.dispose();
        }
        if (loadingMoreTask != null) {
            loadingMoreTask.dispose();
        }
        request = api.getEffectsByName(keyword);
        // The flag is reset here because a disposed next-page load never clears it, and without
        // the reset loadMore would stay blocked after a search that started mid-page.
        loadingMore = false;
        view.showLoading();
        // The source is captured so the callbacks ask hasMore of the source they loaded from, not
        // of a later one in request.
        DataSource2<ProviderEffect> current = request;
        loading = current.load().observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> view.showResults(list, false, current.hasMore()),
                error -> view.showError(false));
        disposables.add(loading);
    }

    public void loadMore() {
        // The call is ignored when no search has run yet or a next page is already loading.
        if (request == null || loadingMore) {
            return;
        }
        // When the source has no more pages, the view's status is marked instead of starting a
        // load.
        if (!request.hasMore()) {
            view.showNoMore();
            return;
        }
        loadingMore = true;
        DataSource2<ProviderEffect> current = request;
        loadingMoreTask = current.load().observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> {
                    loadingMore = false;
                    view.showResults(list, true, current.hasMore());
                },
                error -> {
                    loadingMore = false;
                    view.showError(true);
                });
        disposables.add(loadingMoreTask);
    }

    public void unbind() {
        // clear rather than dispose, so bind can add subscriptions again afterwards.
        disposables.clear();
    }
}
