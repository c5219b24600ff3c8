package com.ss.android.ugc.aweme.setting.serverpush.presenter;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.services.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a change of the user's server settings (the setting's name and its new value) and tells the
 * bound view, on the main thread, whether the server took it.
 */
public class PushSettingPresenter {
    interface SettingsApi {
        @FormUrlEncoded
        @POST("/aweme/v1/user/set/settings/")
        Observable<JsonObject> set(@Field("field") String field, @Field("value") int value);
    }

    private PushSettingView view;

    public void bindView(PushSettingView view) {
        this.view = view;
    }

    /** args: the setting's name (a String) and its value (an Integer). */
    public void sendRequest(Object... args) {
        if (args == null || args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof Integer)) {
            if (view != null) {
                view.onFailure();
            }
            return;
        }
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL)
                .create(SettingsApi.class)
                .set((String) args[0], (Integer) args[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, this::onError);
    }

    private void onAnswer(JsonObject response) {
        if (view == null) {
            return;
        }
        if (response.has("status_code") && response.get("status_code").getAsInt() == 0) {
            view.onSuccess();
        } else {
            view.onFailure();
        }
    }

    private void onError(Throwable error) {
        if (view != null) {
            view.onFailure();
        }
    }
}
