package com.ss.android.ugc.aweme.challenge.ui.select.search

import com.google.common.collect.Iterables
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.model.ChallengeCreateResponse
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The hashtag search: suggestions for the typed words (led by the words themselves as a new
 * hashtag when no suggestion is named so), and the pick of one, made on the server first when new.
 */
class ChallengeSearchPresenter(
    val params: ChallengeSelectParams,
    val selectCallback: IChallengeSelectCallback,
    private val currentChallenge: () -> Challenge?
) : BasePresenter<BaseModel<Any>, ChallengeSelectView>() {

    val liveDelegate: Lazy<LiveChallengeDelegate> = lazy(LiveChallengeDelegateFactory)
    /** The last suggestions shown; dropped when the words are cleared. */
    var sugCache: SearchSugChallengeList? = null
    private val disposables = CompositeDisposable()
    private var searchDisposable: Disposable? = null

    /** Blocking: the suggestions for the keyword. */
    fun searchSug(keyword: String): SearchSugChallengeList {
        val list = ChallengeApi.searchSug(keyword)
        list.keyword = keyword
        val items = ArrayList(list.items ?: emptyList())
        if (!Iterables.any(items, SugChallengeMatchPredicate(list))) {
            items.add(0, ChallengeItem().apply { challengeName = keyword })
        }
        list.items = items
        return list
    }

    /** Blocking: makes the hashtag on the server. */
    fun createChallenge(challengeName: String): ChallengeCreateResponse = ChallengeApi.createChallenge(challengeName)

    fun liveChallengeObservable(cid: String?, challengeId: String, challengeName: String, selfDef: Boolean): Observable<LiveChallenge> =
        Observable.create(LiveChallengeEmitter(this, cid, challengeId, challengeName, selfDef))

    /** Shows the suggestions for the words; empty words clear them. */
    fun search(keyword: String) {
        searchDisposable?.let { disposables.remove(it) }
        val disposable = Observable.just(keyword)
            .filter(KeywordPredicate(this))
            .observeOn(Schedulers.io())
            .map { SearchSugCallable(this, it).call() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                sugCache = list
                mView?.showSugChallenges(list)
            }, { mView?.showError() })
        searchDisposable = disposable
        disposables.add(disposable)
    }

    /** Picks a suggestion: one without an id is made first. */
    fun select(challenge: Challenge?) {
        val picked = challenge ?: return
        val existing = currentChallenge()
        val source = if (picked.cid.isNullOrEmpty()) {
            mView?.showLoading(true)
            Observable.just(picked.challengeName ?: "")
                .observeOn(Schedulers.io())
                .map(CreateChallengeMapper(this))
                .flatMap(CreateResponseMapper(this, existing))
        } else {
            Observable.just(picked).flatMap(ChallengeSelectMapper(this, existing))
        }
        disposables.add(source.observeOn(AndroidSchedulers.mainThread())
            .subscribe(LiveChallengeSelectConsumer(this), SelectErrorConsumer(this)))
    }

    fun destroy() {
        disposables.clear()
        unBindView()
    }

    companion object {
        @JvmField
        var robustRedirect: ChangeQuickRedirect? = null
    }
}
