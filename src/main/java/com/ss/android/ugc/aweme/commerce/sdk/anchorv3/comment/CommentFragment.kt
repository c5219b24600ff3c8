package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFragmentVO
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentEventTracker
import io.reactivex.disposables.CompositeDisposable

/** The comment page of a goods item, over its detail page: one comment group at a time. */
class CommentFragment : Fragment() {

    val viewModel: CommentViewModel by lazy { ViewModelProvider(this).get(CommentViewModel::class.java) }

    var layout: CommentFragmentLayout? = null
        private set

    private val presenter = CommentPresenter()

    /** Told when the page closed. */
    var onClosed: (() -> Unit)? = null

    fun presenter(): CommentPresenter = presenter

    /** The goods item and page params the comments are for. */
    fun setFragmentVO(vo: CommentFragmentVO) {
        viewModel.fragmentVO = vo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CommentFragmentLayout(requireContext(), viewModel).also {
            layout = it
            it.onClose = { close() }
        }

    override fun onDestroyView() {
        layout = null
        presenter.disposables.clear()
        super.onDestroyView()
    }

    /** Slides the page out and sends how long it was open. */
    fun close() {
        val vo = viewModel.fragmentVO
        CommentEventTracker.finish {
            val params = vo?.anchorV3Param
            authorId = params?.authorId.orEmpty()
            groupId = params?.requestParam?.itemId.orEmpty()
            enterMethod = params?.enterMethod.orEmpty()
            productId = vo?.promotion?.baseInfo?.productId.orEmpty()
            commodityId = vo?.promotion?.baseInfo?.promotionId.orEmpty()
            entranceInfo = params?.entranceInfo.orEmpty()
        }
        layout?.slide(false) { onClosed?.invoke() } ?: onClosed?.invoke()
    }

    /** Loads the comment groups' pages into the page. */
    inner class CommentPresenter {

        val disposables: CompositeDisposable by lazy(CommentPresenterDisposables)

        /** Shows the group params (its first page again when refresh is set). */
        fun fetch(params: AnchorV3Helper.CommentPageParams, refresh: Boolean) {
            val view = layout ?: return
            if (view.visibility != View.VISIBLE) {
                view.slide(true)
            }
            viewModel.selectTag(params, refresh, CommentFragmentLayoutStateCallback(view))
        }
    }
}
