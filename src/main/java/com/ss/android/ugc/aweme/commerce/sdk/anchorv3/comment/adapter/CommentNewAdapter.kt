/*
 * Shows a mixed list of comment-header items and comment items in a RecyclerView.
 * getBasicItemViewType maps each data entry to a view type, onCreateBasicViewHolder inflates the
 * head or node layout for that type, and onBindBasicViewHolder hands the entry to the matching
 * holder. Every holder gets the shared viewModel, and header holders also get stateListener. Each
 * method first calls PatchProxy.proxy and, when that reports support, returns its result instead
 * of running the rest of the body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.holders.CommentHeadVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.holders.CommentNodeVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentDetailVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentHeadItem
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter

class CommentNewAdapter(private val viewModel: CommentViewModel) : BaseAdapter<Any>() {
    /**
     * Defaults to a callback that ignores the state. It is read when a header row binds, so a
     * listener assigned later only reaches headers that bind after that.
     */
    var stateListener: (CommentState) -> Unit = EmptyStateCallback

    companion object {
        /**
         * Exposed as a plain static field; it is passed to every PatchProxy.proxy call in the
         * adapter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 1 is the header row, every other item is shown as a comment row (2)
    override fun getBasicItemViewType(position: Int): Int {
        val patchRedict =
            PatchProxy.proxy(arrayOf(position as Any), this, changeQuickRedirect, false, 65992)
        if (patchRedict.isSupported) {
            return patchRedict.result as Int
        }

        val item = data[position]
        // Unknown entry types also get type 2. For example, a String entry gets a node row, but
        // onBindBasicViewHolder binds nothing into it.
        return when (item) {
            is CommentDetailVO -> {
                2
            }
            is CommentHeadItem -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * The default stateListener; after the proxy check it does nothing with the state.
     */
    object EmptyStateCallback: (CommentState) -> Unit {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(state: CommentState) {
            val patchRedict =
                PatchProxy.proxy(
                    arrayOf(
                        state as Any
                    ), this, changeQuickRedirect, false, 65988
                )
            if (patchRedict.isSupported) {
                return
            }
        }
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val patchRedict =
            PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 65989)
        if (patchRedict.isSupported) {
            return
        }

        val item = data[position]
        // Both branches use a safe cast, so a holder of the wrong class leaves the row unbound
        // instead of throwing, and entries of neither type are skipped.
        if (item is CommentDetailVO) {
            (holder as? CommentNodeVH)?.bind(item, viewModel)
        } else if (item is CommentHeadItem) {
            (holder as? CommentHeadVH)?.bind(item, viewModel, stateListener)
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchRedict =
            PatchProxy.proxy(arrayOf(
                parent as Any, viewType as Any), this, changeQuickRedirect, false, 65991
            )
        if (patchRedict.isSupported) {
            return patchRedict.result as RecyclerView.ViewHolder
        }

        // Any type other than 1 or 2 falls back to a node holder, the same default
        // getBasicItemViewType uses. attachToRoot is false because RecyclerView attaches the view
        // itself.
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.anchor_v3_comment_head, parent, false)
                CommentHeadVH(view)
            }

            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.anchor_v3_comment_node, parent, false)
                CommentNodeVH(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.anchor_v3_comment_node, parent, false)
                CommentNodeVH(view)
            }
        }
    }
}
