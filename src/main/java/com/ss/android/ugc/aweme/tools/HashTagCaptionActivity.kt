/*
 * Shows a caption field with the hashtag list component below it and asks the server for 20
 * recommended hashtags. The request runs on an IO thread, and its result is bound to the component
 * on the main thread. Each hashtag the user taps is appended to the caption. The subscription is
 * held in a CompositeDisposable that is cleared in onDestroy, so a late response does not touch
 * the destroyed activity's views.
 */
package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem2
import com.ss.android.ugc.aweme.shortvideo.InterveneHistoryConfig
import com.ss.android.ugc.aweme.video.hashtag.BaseHashTagComponent
import com.ss.android.ugc.aweme.video.hashtag.HashTagListComponent
import com.ss.android.ugc.aweme.video.hashtag.HashtagStrings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.UUID

/** The server's recommended hashtags for a new post's caption. */
interface HashTagRecommendApi {
    @GET("/aweme/v1/challenge/recommend/")
    fun recommendedHashTags(@Query("count") count: Int): Observable<InterveneHistoryConfig>
}

/**
 * A caption being written, with the row of recommended hashtags (HashTagListComponent) under it:
 * the row loads from the server, and a tapped hashtag is added to the caption.
 */
class HashTagCaptionActivity : AppCompatActivity(), BaseHashTagComponent.Callback {
    lateinit var caption: EditText
    lateinit var component: HashTagListComponent
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tools_hash_tag_host)
        caption = findViewById(R.id.hash_tag_caption)
        caption.hint = HashtagStrings.getHashtagHint(this)
        // The component gets the content root view, a fresh random id for each launch, and this
        // activity as its callback; the callback is what delivers taps to onHashTagSelected.
        component = HashTagListComponent(BaseHashTagComponent.ComponentParams(
            findViewById(android.R.id.content), UUID.randomUUID().toString(), this))
        // On success the response goes whole to bindData; on any error, hideIfEmpty is called
        // instead.
        disposables.add(RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://service.example")
            .create(HashTagRecommendApi::class.java)
            .recommendedHashTags(20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ component.bindData(it) }, { component.hideIfEmpty() }))
    }

    override fun onDestroy() {
        // clear disposes the pending request. It runs before super so that no result is bound
        // during teardown.
        disposables.clear()
        super.onDestroy()
    }

    override fun onHashTagSelected(challenge: ChallengeItem2) {
        // Appends at the end of the text, not at the cursor, with a trailing space so the next tag
        // starts a new word; tapping cat and then dog gives "#cat #dog ".
        caption.append("#" + challenge.challengeName + " ")
    }
}
