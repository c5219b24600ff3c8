/*
 * Keeps one answer's like state for one row view, draws it in refresh and sends the toggle on a
 * tap, one request at a time. reuseFor rebinds the same view and listener to another answer; the
 * new state shows only after a call to refresh.
 */
package com.ss.android.ugc.aweme.poi.presenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiUpdateQAApi
import com.ss.android.ugc.aweme.poi.model.Answer
import com.ss.android.ugc.aweme.poi.pagekey.QAUpdateEvent
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.utils.EventBusUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The like button of an answer in the Q&A card. A tap sends the like (or un-like); once the server
 * took it, a QAUpdateEvent (7 liked, 8 un-liked) tells every card showing the answer.
 */
class LikePresenter(
    private val layout: LinearLayout,
    private var answer: Answer,
    private val questionId: String,
    private val poi: PoiParams?
) : View.OnClickListener {
    /**
     * A missing liked flag reads as not liked and a missing count as 0.
     */
    var userLike: Boolean = answer.isUserLike ?: false
    var likeCount: Int = answer.likeAmounts ?: 0
    private var sending = false

    init {
        layout.setOnClickListener(this)
    }

    /** The same button for another answer. */
    fun reuseFor(answer: Answer): LikePresenter {
        this.answer = answer
        userLike = answer.isUserLike ?: false
        likeCount = answer.likeAmounts ?: 0
        return this
    }

    fun refresh() {
        layout.visibility = View.VISIBLE
        layout.findViewById<ImageView>(R.id.like_icon)
            .setImageResource(if (userLike) R.drawable.poi_ic_liked else R.drawable.poi_ic_like)
        // A count of 0 shows no number, only the icon.
        layout.findViewById<TextView>(R.id.like_count).text = if (likeCount > 0) likeCount.toString() else ""
    }

    override fun onClick(v: View) {
        // While a request is open further taps are dropped; sending clears on both success and
        // error so the button answers again.
        if (sending) return
        sending = true
        // The request asks for the opposite of the state held now: 1 to like, 0 to undo.
        val like = !userLike
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
            .create(PoiUpdateQAApi::class.java)
            .likeAnswer(answer.answerId, if (like) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sending = false
                // Only status_code 0 posts the event; any other code or an error posts nothing.
                if (it.status_code == 0) {
                    // Without POI params the event carries an empty poi id.
                    EventBusUtils.post(QAUpdateEvent(QAUpdateEvent.QAInfo(poi?.poiId ?: "", questionId, answer.answerId, if (like) 7 else 8)))
                }
            }, { sending = false })
    }
}
