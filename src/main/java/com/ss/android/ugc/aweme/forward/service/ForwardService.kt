/*
 * Defines how forwarding code gets its presenters and paged data. Each create method takes a view
 * and returns a presenter through its base type. The two get methods take user ids, a max and min
 * cursor and a count, and return a bolts Task for a dynamic list or a forward item list. Only
 * getForwardList accepts null ids.
 */
package com.ss.android.ugc.aweme.forward.service

import bolts.Task
import com.ss.android.ugc.aweme.forward.presenter.ForwardItemPresenterBase
import com.ss.android.ugc.aweme.forward.presenter.ForwardListPresenterBase
import com.ss.android.ugc.aweme.forward.presenter.UserDynamicPresenterBase
import com.ss.android.ugc.aweme.forward.model.ForwardItemList
import com.ss.android.ugc.aweme.forward.model.UserDynamicList
import com.ss.android.ugc.aweme.forward.view.ForwardDetailView
import com.ss.android.ugc.aweme.forward.view.ForwardEventView
import com.ss.android.ugc.aweme.forward.view.UserDynamicView

interface ForwardService {

    fun createForwardListPresenter(forwardEventView: ForwardEventView): ForwardListPresenterBase

    fun createForwardItemPresenter(forwardDetailView: ForwardDetailView): ForwardItemPresenterBase

    fun createUserDynamicPresenter(userDynamicView: UserDynamicView): UserDynamicPresenterBase

    fun getForwardList(uid: String?, secUid: String?, maxCursor: Long, minCursor: Long, count: Int): Task<UserDynamicList>

    fun getForwardItemList(uid: String, secUid: String, maxCursor: Long, minCursor: Long, count: Int): Task<ForwardItemList>
}
