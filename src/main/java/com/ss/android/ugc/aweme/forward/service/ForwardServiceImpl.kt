/*
 * Implements ForwardService by building presenters wired to their views and models, and by handing
 * list fetches to ForwardApi. The companion's getService prefers an instance from ServiceLocator
 * and otherwise builds a new one. ForwardServiceProvider reaches the service through that call.
 */
package com.ss.android.ugc.aweme.forward.service

import bolts.Task
import com.ss.android.ugc.ServiceLocator
import com.ss.android.ugc.aweme.forward.api.ForwardApi
import com.ss.android.ugc.aweme.forward.presenter.ForwardItemPresenter
import com.ss.android.ugc.aweme.forward.presenter.ForwardItemPresenterBase
import com.ss.android.ugc.aweme.forward.presenter.ForwardListPresenter
import com.ss.android.ugc.aweme.forward.presenter.ForwardListPresenterBase
import com.ss.android.ugc.aweme.forward.presenter.UserDynamicPresenter
import com.ss.android.ugc.aweme.forward.presenter.UserDynamicPresenterBase
import com.ss.android.ugc.aweme.forward.model.DeleteForwardModel
import com.ss.android.ugc.aweme.forward.model.ForwardDetailModel
import com.ss.android.ugc.aweme.forward.model.ForwardItemList
import com.ss.android.ugc.aweme.forward.model.UserDynamicList
import com.ss.android.ugc.aweme.forward.view.ForwardDetailView
import com.ss.android.ugc.aweme.forward.view.ForwardEventView
import com.ss.android.ugc.aweme.forward.view.UserDynamicView

class ForwardServiceImpl : ForwardService {

    /**
     * Passes every argument, including nullable ids and minCursor, straight to ForwardApi and
     * returns its Task unchanged.
     */
    override fun getForwardList(uid: String?, secUid: String?, maxCursor: Long, minCursor: Long, count: Int): Task<UserDynamicList> {
        return ForwardApi.getForwardList(uid, secUid, maxCursor, minCursor, count)
    }


    /**
     * Each call returns a fresh presenter, and the caller receives it through the base type. The
     * view is bound before the DeleteForwardModel.
     */
    override fun createForwardListPresenter(forwardEventView: ForwardEventView):ForwardListPresenterBase {
        val forwardListPresenter = ForwardListPresenter()
        forwardListPresenter.bindView(forwardEventView)
        forwardListPresenter.bindModel(DeleteForwardModel())
        return forwardListPresenter
    }

    /**
     * Uses the same wiring as the list presenter but with a ForwardDetailModel; let returns the
     * bound presenter itself.
     */
    override fun createUserDynamicPresenter(userDynamicView: UserDynamicView):UserDynamicPresenterBase {
        return UserDynamicPresenter().let {
            it.bindView(userDynamicView)
            it.bindModel(ForwardDetailModel())
            it
        }
    }

    /**
     * Binds only the view; no model is attached to this presenter here.
     */
    override fun createForwardItemPresenter(forwardDetailView: ForwardDetailView): ForwardItemPresenterBase {
        return ForwardItemPresenter().let {
            it.bindView(forwardDetailView)
            it
        }
    }

    override fun getForwardItemList(uid: String, secUid: String, maxCursor: Long, minCursor: Long, count: Int): Task<ForwardItemList> {
        // The item list is always requested with a minimum cursor of -1
        return ForwardApi.getForwardItemList(uid, secUid, maxCursor, -1, count)
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach getService on the class without going through
         * Companion.
         */
        @JvmStatic
        fun getService(createNew: Boolean): ForwardService {
            // Falls back to a local instance when no service is registered
            return ServiceLocator.get(ForwardService::class.java, false) ?: ForwardServiceImpl()
        }
    }

}
