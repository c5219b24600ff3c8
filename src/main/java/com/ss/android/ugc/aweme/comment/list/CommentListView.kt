/*
 * Declares what a comment list screen needs: access to the backing list model, binding and
 * unbinding a model listener and the view, firing requests with untyped arguments, and attaching a
 * CommentListData.
 */
package com.ss.android.ugc.aweme.comment.list

import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.common.listmodel.ModelListener
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.model.CommentItemList

/**
 * Comment list view interface
 */
interface CommentListView {

    fun getModel(): BaseListModel<Comment, CommentItemList>

    fun bindModel(ml: ModelListener<Comment>)

    fun unBindModel()

    fun unBindView()

    fun getListQueryType(): Int

    fun sendRequest(vararg params: Any?): Boolean

    fun bindData(listData: CommentListData)
}
