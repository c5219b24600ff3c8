/*
 * Loads a video's promotion items for a half card through an RxJava source. PromotionSubscriber
 * wraps an Aweme. On subscribe it asks PromotionCache's fetcher for promotions keyed by the
 * aweme's id and author ids. Its callback emits only on-sale items, or an error built from the
 * message. Callback results are dropped unless the container's disposable is set and not disposed,
 * so that field must be stored before the fetch answers.
 */
package com.ss.android.ugc.aweme.commerce.sdk.card

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionCache
import com.ss.android.ugc.aweme.commerce.sdk.util.GoodsUtil
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable

class CommerceGoodHalfCardContainer(context: android.content.Context) : GoodHalfCardLayout(context) {

    /**
     * Read inside the fetch callback; while it is null or disposed, results are discarded.
     */
    override var disposable: Disposable? = null

    inner class PromotionSubscriber(private val aweme: Aweme) :
        ObservableOnSubscribe<List<PromotionItem>> {
        override fun subscribe(emitter: ObservableEmitter<List<PromotionItem>>) {
            if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 67443)
                    .isSupported
            ) {
                return
            }
            PromotionCache.fetcher.fetchPromotions(
                aweme.aid,
                aweme.authorUid,
                aweme.secAuthorUid,
                null,
                null,
                GoodsUtil.fromAweme(aweme, null, 1, null),
                null,
                false
            ) { promotionItems, errorMessage ->
                if (PatchProxy.proxy(arrayOf<Any?>(promotionItems, errorMessage), this, changeQuickRedirect, false, 67442)
                        .isSupported
                ) {
                    return@fetchPromotions
                }
                val activeDisposable = disposable ?: return@fetchPromotions
                if (activeDisposable.isDisposed) {
                    return@fetchPromotions
                }
                // Items win over an error message; if both are null nothing is emitted, and this
                // emitter is never completed here.
                if (promotionItems != null) {
                    emitter.onNext(promotionItems.filter(PromotionItem::isOnSale))
                } else if (errorMessage != null) {
                    emitter.onError(Throwable(errorMessage))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
