/*
 * Base presenter over model type M and view type V that makes each subclass implement bindAweme,
 * which receives an Aweme together with its position.
 */
package com.ss.android.ugc.aweme.feed.presenter

import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class BaseAwemePresenter<M : BaseModel<*>, V : BaseView> : BasePresenter<M, V>() {
    abstract fun bindAweme(aweme: Aweme, position: Int)

    companion object {
    }
}
