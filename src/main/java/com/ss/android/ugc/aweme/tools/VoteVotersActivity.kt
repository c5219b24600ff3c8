/*
 * Builds a status line above a list in code, creates the presenter from the extras (each
 * defaulting to 0), and asks for the first page. The presenter reports back through showLoading,
 * onSuccess and onError. Voters from every page build up in one list that the adapter reads. The
 * loading and hasMore flags decide whether binding the last row may request the next page.
 */
package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailUsers
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.holder.VoteDetailHolder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.presenter.VoteDetailPresenter

/**
 * The voters of one option of a vote sticker ([EXTRA_VOTE_ID], [EXTRA_OPTION_ID], [EXTRA_TYPE]: 0 the
 * left option, else the right one), paged by VoteDetailPresenter: the next page loads when the last
 * voter shows.
 */
class VoteVotersActivity : AppCompatActivity(), VoteDetailPresenter.View, VoteDetailHolder {
    /**
     * Held only so getData can hand it back. Nothing else in this class reads it.
     */
    private var users: VoteDetailUsers? = null
    private val voters = ArrayList<User>()
    /**
     * Starts true so binding the last row can ask for more before any page has arrived. Each
     * onSuccess overwrites it.
     */
    private var hasMore = true
    /**
     * Becomes true only through showLoading and is cleared on success or error, which keeps a
     * second page from being requested while one is in flight.
     */
    private var loading = false
    lateinit var status: TextView
    lateinit var list: RecyclerView
    private lateinit var presenter: VoteDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.vote_voters_title)
        status = TextView(this)
        list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@VoteVotersActivity)
            adapter = Adapter()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })
        presenter = VoteDetailPresenter(this, intent.getLongExtra(EXTRA_VOTE_ID, 0), intent.getLongExtra(EXTRA_OPTION_ID, 0),
            intent.getIntExtra(EXTRA_TYPE, 0), this, "vote_detail")
        presenter.loadMore()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setData(users: VoteDetailUsers) {
        this.users = users
    }

    override fun getData(): VoteDetailUsers? = users

    override fun showLoading() {
        loading = true
        status.setText(R.string.vote_voters_loading)
    }

    override fun onSuccess(users: List<User>?, hasMore: Boolean) {
        loading = false
        this.hasMore = hasMore
        // A null page adds nothing. Pages are appended in the order they arrive.
        voters.addAll(users.orEmpty())
        // Rebinding the whole list binds the last row again, which can start the next page at
        // once.
        list.adapter?.notifyDataSetChanged()
        // The empty message shows only when no page so far held any voter.
        if (voters.isEmpty()) status.setText(R.string.vote_voters_empty) else status.text = ""
    }

    /**
     * Voters and hasMore are kept. Clearing loading lets the next bind of the last row retry.
     */
    override fun onError(e: Exception) {
        loading = false
        status.setText(R.string.vote_voters_error)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = voters[position].nickname
            // Example: after a first page of 20 with hasMore true, binding position 19 with no
            // load in flight calls loadMore.
            if (position == voters.size - 1 && hasMore && !loading) presenter.loadMore()
        }

        override fun getItemCount(): Int = voters.size
    }

    companion object {
        const val EXTRA_VOTE_ID = "vote_id"
        const val EXTRA_OPTION_ID = "option_id"
        const val EXTRA_TYPE = "type"
    }
}
