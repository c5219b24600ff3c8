package com.ss.android.ugc.aweme.story.shootvideo.setting

import com.google.gson.JsonObject
import com.ss.android.ugc.aweme.port.`in`.PermissionApi
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's story permission settings. */
interface StoryPermissionApi {
    /** Sets one permission (story_view_permission, story_reply_permission) to a value (0 everyone, 1 friends, 2 only me). */
    @FormUrlEncoded
    @POST("/aweme/v1/story/permission/set/")
    fun setPermission(@Field("field") key: String, @Field("value") value: Int): Observable<JsonObject>
}

/**
 * Sends a permission row's change (its key and the value asked for) to the server, and tells the
 * row whether the server took it.
 */
class StoryPermissionPresenter : PermissionApi.Presenter {
    private var item: PermissionApi.PermissionItemContract? = null

    private val api: StoryPermissionApi by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://service.example")
            .create(StoryPermissionApi::class.java)
    }

    override fun bind(item: PermissionApi.PermissionItemContract) {
        this.item = item
    }

    override fun submit(vararg args: Any?) {
        api.setPermission(args[0] as String, args[1] as Int)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.get("status_code")?.asInt == 0) item?.onSuccess() else item?.onFailure()
            }, { item?.onFailure() })
    }
}
