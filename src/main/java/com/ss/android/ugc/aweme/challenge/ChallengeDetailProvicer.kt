package com.ss.android.ugc.aweme.challenge

import android.view.View
import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.challenge.api.CommerceDelegate
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail
import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import com.ss.android.ugc.aweme.challenge.service.IChallengeDetailProvider
import com.ss.android.ugc.aweme.challenge.service.LiveChallengeDelegate
import com.ss.android.ugc.aweme.challenge.service.RoomHashTagParams
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailFragment
import com.ss.android.ugc.aweme.challenge.ui.header.CommerceHeaderDelegate
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The challenge pages' provider: the one registered in ServiceManager, else the plain one below. */
object ChallengeDetailProvicer {
    @JvmStatic
    val instance: IChallengeDetailProvider
        get() = ServiceManager.get().getService(IChallengeDetailProvider::class.java) ?: Plain

    /** No commerce parts (they come with the commerce challenge service); live rooms through the API. */
    object Plain : IChallengeDetailProvider {
        override fun createCommerceDelegate(view: View, fragment: ChallengeDetailFragment): CommerceDelegate = NoCommerce

        override fun createCommerceHeaderDelegate(): CommerceHeaderDelegate = NoCommerce

        override fun createLiveChallengeDelegate(): LiveChallengeDelegate = LiveRooms
    }

    /** A challenge without commerce: nothing of the page changes. */
    object NoCommerce : CommerceDelegate, CommerceHeaderDelegate {
        override fun bindDetail(challengeDetail: ChallengeDetail?, hashCode: Int) {}

        override fun isItemVisible(i: Int): Boolean = false

        override fun onHeaderCollapsed() {}

        override fun onHeaderScrolled(headerOffset: Float, headerTotalOffset: Float) {}

        override fun onScrollChanged(left: Int, top: Int) {}
    }

    /** Sets a broadcasting room's hashtag on the server; the listener hears on the main thread. */
    object LiveRooms : LiveChallengeDelegate {
        override fun updateBroadcastRoomHashTag(params: RoomHashTagParams, listener: ChallengeSelectListener) {
            Single.fromCallable { ChallengeApi.updateRoomHashTag(params).status_code == 0 }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ok -> if (ok) listener.onSuccess() else listener.onFailed() }, { listener.onFailed() })
        }
    }
}
