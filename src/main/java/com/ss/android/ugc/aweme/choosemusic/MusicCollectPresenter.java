package com.ss.android.ugc.aweme.choosemusic;

import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi;
import com.ss.android.ugc.aweme.choosemusic.holder.MusicResultModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds a music to one's favourites, or removes it when it is one already, on the server; the music's
 * state changes once the server agrees, and the callback hears the outcome (errorCode -1 on failure).
 */
public final class MusicCollectPresenter {
    public interface Callback {
        void onCollectResult(MusicResultModel result);
    }

    private MusicCollectPresenter() {
    }

    public static void toggle(MusicModel music, int variant, Callback callback) {
        boolean collect = music.getCollectionType() != MusicModel.CollectionType.COLLECTED;
        int type = collect ? 1 : 0;
        ChooseMusicApi.create().collect(music.getMusicId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.status_code != 0) {
                        callback.onCollectResult(new MusicResultModel(music, type, -1, variant));
                        return;
                    }
                    music.setCollectionType(collect ? MusicModel.CollectionType.COLLECTED
                            : MusicModel.CollectionType.NOT_COLLECTED);
                    if (music.getMusic() != null) {
                        music.getMusic().setCollectStatus(type);
                    }
                    callback.onCollectResult(new MusicResultModel(music, type, 0, variant));
                }, error -> callback.onCollectResult(new MusicResultModel(music, type, -1, variant)));
    }
}
