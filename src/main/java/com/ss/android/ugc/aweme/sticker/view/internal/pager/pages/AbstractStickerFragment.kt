package com.ss.android.ugc.aweme.sticker.view.internal.pager.pages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.tools.view.widget.state.PageStateFactory

internal abstract class AbstractStickerFragment : BindingStickerPage() {

    /**
     * Fills the default empty state's title, message and action text, and makes the action reload
     * the owning fragment.
     */
    class EmptyViewBinder(private val creator: EmptyStateViewCreator) : (TextView, TextView, TextView) -> Unit {
        override fun invoke(title: TextView, desc: TextView, button: TextView) {
            title.setText(R.string.ttm_sticker_res_empty_title)
            desc.setText(R.string.ttm_sticker_res_empty_message)
            button.setText(R.string.ttm_sticker_res_empty_action)
            button.setOnClickListener(
                EmptyButtonClickListener(this)
            )
        }

        private class EmptyButtonClickListener(private val binder: EmptyViewBinder) : View.OnClickListener {
            override fun onClick(v: View) {
                binder.creator.fragment.reload()
            }
        }

    }

    /**
     * Uses the configured custom creator when useCustomEmptyView() is true and falls back to the
     * default page state otherwise.
     */
    class EmptyStateViewCreator(val fragment: AbstractStickerFragment) : (ViewGroup) -> View {

        class ReloadClickListener(private val creator: EmptyStateViewCreator) : View.OnClickListener {
            override fun onClick(v: View) {
                creator.fragment.reload()
            }

        }

        override fun invoke(parent: ViewGroup): View {
            val customViews = if (fragment.useCustomEmptyView()) fragment.requiredDependencies.stickerViewConfigure.emptyStateCreator?.invoke(parent)
            else null
            // The second view gets the reload listener even when first is null and the default
            // view is returned.
            customViews?.let {
                (it.second).setOnClickListener(
                    ReloadClickListener(this@EmptyStateViewCreator)
                )
                if (null != it.first)
                    return it.first!!
            }
            return PageStateFactory.create(parent, EmptyViewBinder(this))
        }

    }

}
