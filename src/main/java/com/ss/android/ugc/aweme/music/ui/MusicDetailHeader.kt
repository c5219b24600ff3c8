/*
 * A music detail header that inflates layout_detail_header with a background cover, adds an
 * original-audio author block for original music, and sets the record button image. attachTo must
 * run first, because it keeps the root view that bindOriginMusic searches for the author stub.
 * bindMusic then fills the base cover from coverMedium, the author block, and the background cover
 * from coverLarge.
 */
package com.ss.android.ugc.aweme.music.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.a.q
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.UrlModelConverter
import com.ss.android.ugc.aweme.base.ui.AvatarImageWithVerify
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.detail.animation.PreviewHolder
import com.ss.android.ugc.aweme.music.ab.MusicDetailImageEntry
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.utils.ImageSizeUtils

open class MusicDetailHeader(context: Context) : BaseMusicHeader(context) {

    private var coverImage2: SmartImageView? = null
    var rootView: View? = null

    override fun createHeaderView(container: ViewGroup): View {
        // Inflated with attachToRoot false because BaseMusicHeader.attachTo adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_detail_header, container, false)
        coverImage2 = view.findViewById(R.id.bg_cover) as SmartImageView?
        return view
    }

    /**
     * Subclasses can override this to choose another author layout; it runs before the stub is
     * inflated.
     */
    open fun configureStub(stub: ViewStub?) {
        stub?.layoutResource = R.layout.header_origin_audio
    }

    /**
     * Returns true only when the music is original and the stub was found and inflated. A ViewStub
     * leaves the hierarchy once inflated, so a second call on the same root normally finds no stub
     * and returns false.
     */
    fun bindOriginMusic(music: Music?, context: Context): Boolean {
        var authorViewParent: View? = null
        if (music != null && music.isOriginMusic) {
            val stub = rootView?.findViewById(R.id.musicOriginDescStub) as ViewStub?
            configureStub(stub)
            if (stub != null) {
                authorViewParent = stub.inflate()
            }
            if (authorViewParent != null) {
                authorBound = true
                authorLayout = authorViewParent.findViewById(R.id.musicOriginContainer)
                val layoutParams = authorViewParent.layoutParams
                // headerHeight is in dp; 64 dp at density 3 gives 192 px.
                layoutParams.height = UIUtils.dip2Px(context, headerHeight.toFloat()).toInt()
                authorViewParent.layoutParams = layoutParams
                // Touches on the whole author block go to a MusicTouchListener built with this
                // music.
                authorViewParent.setOnTouchListener(MusicTouchListener(music, context))

                val avatar = authorViewParent.findViewById(R.id.musician_avatar) as AvatarImageWithVerify
                avatar.setPlaceHolder(R.drawable.default_avatar_background)
                avatar.loadAvatar(music.avatarThumb, 2)

                val nickName = authorViewParent.findViewById(R.id.nick_name) as TextView
                nickName.text = music.authorName

                authorViewParent.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    open val headerHeight: Int
        get() = 64

    override fun createDetailHolder(container: ViewGroup): DetailViewHolder {
        return PreviewHolder(container.context, container)
    }

    override fun createStubLoader(): ViewStubLoader {
        return DefaultStubLoader()
    }

    override fun createFooter(): View? {
        return null
    }

    /**
     * super runs first so the header and cover exist before rootView is stored.
     */
    override fun attachTo(root: View) {
        super.attachTo(root)
        rootView = root
        val recordButton = root.findViewById(R.id.btn_record) as RemoteImageView?
        if (recordButton != null) {
            val imageUrl = MusicDetailImageEntry.get()
            // An empty configured URL falls back to the bundled bg_record drawable.
            if (imageUrl.isEmpty()) {
                ImageLoader.bindImage(recordButton, R.drawable.bg_record)
            } else {
                ImageLoader.bindImage(recordButton, imageUrl)
            }
        }
    }

    override fun bindMusic(music: Music) {
        super.bindMusic(music)
        bindOriginMusic(music, context)
        // This uses the same call chain as the base cover, but with coverLarge into the background
        // cover view. It is skipped if the header had no bg_cover.
        coverImage2?.let {
            q.a(UrlModelConverter.convert(music.coverLarge))
                    .b(ImageSizeUtils.getImageSize(302))
                    .a("MusicDetailFragment")
                    .a(it)
                    .b()
        }
    }
}
