/*
 * Base class for the music detail headers. attachTo builds the subclass's header view into
 * headerContainer. If the music_desc stub exists, attachTo hands it to the subclass's stub loader,
 * then finds the cover view. bindMusic then fills that cover from the music's medium cover.
 * attachTo must run before bindMusic; otherwise coverImage stays null and the cover is skipped.
 */
package com.ss.android.ugc.aweme.music.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.bytedance.lighten.a.q
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.base.UrlModelConverter
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.presenter.MusicPresenter
import com.ss.android.ugc.aweme.utils.ImageSizeUtils

abstract class BaseMusicHeader(val context: Context) {
    var authorLayout: View? = null
    var coverImage: SmartImageView? = null
    var authorBound: Boolean = false

    open fun attachTo(root: View) {
        val container = root.findViewById(R.id.headerContainer) as ViewGroup
        val header = createHeaderView(container)
        container.addView(header)
        val stub = root.findViewById(R.id.music_desc) as ViewStub?
        if (stub != null) {
            createStubLoader().setupStub(stub)
        }
        // The lookup runs after the header is added, so a cover view inside the new header is
        // found too.
        coverImage = root.findViewById(R.id.cover) as SmartImageView?
    }

    open fun bindMusic(music: Music) {
        loadCover(music)
    }

    open fun bindPresenter(presenter: MusicPresenter) {}

    open fun reset() {}

    open fun onScroll(offsetY: Float) {}

    abstract fun createHeaderView(container: ViewGroup): View
    abstract fun createDetailHolder(container: ViewGroup): DetailViewHolder
    abstract fun createFooter(): View?
    abstract fun createStubLoader(): ViewStubLoader

    /**
     * This does nothing when attachTo found no cover view. Otherwise the converted coverMedium URL
     * and the size from getImageSize(302) go through the q call chain, ending with that view.
     */
    fun loadCover(music: Music) {
        coverImage?.let {
            q.a(UrlModelConverter.convert(music.coverMedium))
                    .b(ImageSizeUtils.getImageSize(302))
                    .a("MusicDetailFragment")
                    .a(it)
                    .b()
        }
    }
}
