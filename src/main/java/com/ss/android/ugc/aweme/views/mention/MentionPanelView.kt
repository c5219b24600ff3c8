/*
 * Lists the users returned by a mention search endpoint and reports a tapped user to the host
 * callback. Each search, starting with an empty keyword at construction, drops the previous
 * request before it sends a new one, so only the latest answer can replace the list. The request
 * runs on the io scheduler and its result is handled on the main thread, where the shared users
 * list and the adapter are updated together. A failed request shows an empty list.
 */
package com.ss.android.ugc.aweme.views.mention

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.port.`in`.MentionService
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's users to mention. */
interface MentionSearchApi {
    @GET("/aweme/v1/mention/search/")
    fun search(@Query("keyword") keyword: String, @Query("count") count: Int): Observable<MentionSearchResponse>
}

class MentionSearchResponse {
    @SerializedName("users")
    var users: List<User>? = null
}

/** The host's mention panel: the users matching the keyword, from the server; a tapped one goes to the callback. */
class MentionPanelView(context: Context, private val callback: MentionService.MentionInputCallback?) :
    RecyclerView(context), MentionService.MentionPanel {
    private val users = ArrayList<User>()
    private val disposables = CompositeDisposable()
    /**
     * Created on first use, which is the empty-keyword search run from init.
     */
    private val api: MentionSearchApi by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://service.example")
            .create(MentionSearchApi::class.java)
    }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = UserAdapter()
        search("")
    }

    override fun resetKeyword() = search("")

    override fun searchKeyword(keyword: String) = search(keyword)

    override fun itemCount(): Int = users.size

    private fun search(keyword: String) {
        // Disposing the pending request keeps a slow answer for an older keyword from overwriting
        // newer results.
        disposables.clear()
        // Asks for at most 20 users. A missing users field is shown as an empty list, and so is an
        // error.
        disposables.add(api.search(keyword, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it.users.orEmpty()) }, { show(emptyList()) }))
    }

    private fun show(found: List<User>) {
        users.clear()
        users.addAll(found)
        adapter?.notifyDataSetChanged()
    }

    private class UserHolder(val name: TextView) : ViewHolder(name)

    private inner class UserAdapter : Adapter<UserHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UserHolder(TextView(parent.context).apply { setPadding(32, 20, 32, 20) })

        override fun onBindViewHolder(holder: UserHolder, position: Int) {
            holder.name.text = "@" + users[position].nickname
            holder.name.setOnClickListener {
                // Reads the position at tap time rather than the bound one, since items may have
                // moved after binding. NO_POSITION means the holder no longer maps to an item.
                val index = holder.adapterPosition
                if (index != NO_POSITION) callback?.onMentionSelected(users[index])
            }
        }

        override fun getItemCount() = users.size
    }
}
