/*
 * Shows a compilation's videos in a two-column grid built in code. It loads the first page of
 * videos for the intent's mix id and gives the list to the adapter on the main thread. The adapter
 * makes its holders through the registry for view types 0 and 1, and each holder wraps a TextView
 * made by cell. A bound holder shows the video's text, and a tap hands its video to play. The
 * pending request is kept in loading so that onDestroy can cancel it.
 */
package com.ss.android.ugc.aweme.playlist

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediViewStore
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeRegistry
import com.ss.android.api.ApiConfig
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.mix.MixDetailViewModel
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment
import com.ss.android.ugc.aweme.playlist.adapter.BiColPlayListAdapter
import com.ss.android.ugc.aweme.playlist.viewholder.BiColPlayListCoverViewHolder
import com.ss.android.ugc.aweme.playlist.viewholder.BiColPlayListVideoViewHolder
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A compilation's videos (the extras' mix_id and mix_name) in the two-column play list, which no
 * other page shows: its adapter registers no holder and both holders are
 * abstract, so here each cell (half the screen wide, square) shows the video's description, and a
 * tapped cell plays the video in the compilation player.
 */
class BiColPlayListActivity : AppCompatActivity() {
    /**
     * Public so the inner holder classes and the registry lambdas share this one adapter.
     */
    val adapter = PlayListAdapter()
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 2)
        // Only one page is ever requested, so there is nothing for a footer to show.
        adapter.setShowFooter(false)
        list.adapter = adapter
        setContentView(list)
        val api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(ApiConfig.API_HOST).create(MixDetailViewModel.MixApi::class.java)
        // Cursor 0 and count 20 fetch only the first 20 videos, and nothing asks for more. On an
        // error the grid is set to an empty list instead of staying unset.
        loading = api.mixVideos(intent.getStringExtra(MixVideoPlayDetailPageFragment.ARG_MIX_ID), 0, 20)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setData(it.awemeList) }, { adapter.setData(emptyList()) })
    }

    override fun onDestroy() {
        // Disposing stops a late response from calling setData after the activity is destroyed.
        loading?.dispose()
        super.onDestroy()
    }

    private fun cell(parent: ViewGroup): TextView = TextView(parent.context).apply {
        gravity = Gravity.CENTER
        // The height is half the full display width, not the list's width. For example, a
        // 1080px-wide screen gives 540px-tall cells.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Resources.getSystem().displayMetrics.widthPixels / 2)
    }

    private fun play(aweme: Aweme?) {
        // putExtras copies all of this activity's extras, including the mix id and name, before
        // the tapped video is added under EXTRA_AWEME.
        startActivity(Intent(this, MixVideoPlayActivity::class.java).putExtras(intent).putExtra(MixVideoPlayActivity.EXTRA_AWEME, aweme))
    }

    inner class PlayListAdapter : BiColPlayListAdapter() {
        override fun registerItemBinders(registry: MultiTypeRegistry<JediViewHolder<out JediViewStore, *>>) {
            // Both view types build the same kind of cell, so covers and videos look alike.
            registry.register(0) { CoverHolder(cell(it)) }
            registry.register(1) { VideoHolder(cell(it)) }
        }
    }

    inner class CoverHolder(view: TextView) : BiColPlayListCoverViewHolder<Aweme>(view) {
        /**
         * The holder is its own click listener, so onClick plays the item it holds when tapped.
         */
        init { view.setOnClickListener(this) }
        override fun bindData(item: Aweme) { (itemView as TextView).text = item.desc }
        override fun onClick(v: View?) = play(item)
    }

    inner class VideoHolder(view: TextView) : BiColPlayListVideoViewHolder<Aweme>(view) {
        init { view.setOnClickListener(this) }
        override fun bindData(item: Aweme) { (itemView as TextView).text = item.desc }
        override fun onClick(v: View?) = play(item)
    }
}
