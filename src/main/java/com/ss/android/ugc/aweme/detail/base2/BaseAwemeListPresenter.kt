package com.ss.android.ugc.aweme.detail.base2

import com.ss.android.ugc.aweme.common.model.BaseListModel

/**
 * Presents the awemes of a list model M whose items are T; a subclass tells how to read an
 * aweme id from an item.
 */
abstract class BaseAwemeListPresenter<M : BaseListModel<T, *>, T> {
    @JvmField
    protected var mModel: M? = null

    fun bindModel(model: M?) {
        mModel = model
    }

    abstract fun getAwemeIdInData(data: T?): String
}
