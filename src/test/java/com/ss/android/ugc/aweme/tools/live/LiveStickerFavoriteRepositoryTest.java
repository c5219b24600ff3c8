/*
 * Builds LiveStickerFavoriteRepository with two stubs. The data source's favourite list is a
 * MutableLiveData the test can change, and its fetch returns a fixed response. The used-stickers
 * source counts its calls and returns a fixed observable. observeFavorites is subscribed through
 * TestObserver, and the ids of the latest emission are checked. Favourites come first, then a
 * divider id, then the used stickers that are not already favourites. The counter shows that
 * asking again reuses the list already loaded.
 */
package com.ss.android.ugc.aweme.tools.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.bytedance.jedi.model.f.d;
import com.ss.android.ugc.aweme.mvp.base.Resource;
import com.ss.android.ugc.aweme.sticker.repository.api.StickerDataSource;
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest;
import com.ss.android.ugc.aweme.tools.live.sticker.repository.internals.LiveStickerFavoriteRepository;
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.LazyKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live panel's favourites category: one's favourites, then the stickers used in one's videos that are not among them. */
@RunWith(RobolectricTestRunner.class)
public class LiveStickerFavoriteRepositoryTest {
    /**
     * Set by the test to stand for a favourite-list update that reaches the repository.
     */
    private final MutableLiveData<Resource<FetchFavoriteListResponse>> favoriteList = new MutableLiveData<>();
    /**
     * Number of times the used-stickers source has been asked.
     */
    private int usedFetches;

    private static Effect effect(String id) {
        Effect effect = new Effect(id);
        // Id and resource id are both set to the given id, and ids() reads getId.
        effect.setId(id);
        effect.setResourceId(id);
        return effect;
    }

    private static FetchFavoriteListResponse favorites(String... ids) {
        FetchFavoriteListResponse response = new FetchFavoriteListResponse();
        FetchFavoriteListResponse.Data data = new FetchFavoriteListResponse.Data();
        List<Effect> effects = new ArrayList<>();
        for (String id : ids) {
            effects.add(effect(id));
        }
        data.setEffects(effects);
        // The response holds one Data entry that carries all the effects.
        response.setData(Collections.singletonList(data));
        return response;
    }

    private LiveStickerFavoriteRepository repository(FetchFavoriteListResponse favorites, Observable<EffectListResponse> used) {
        StickerDataSource source = new StickerDataSource() {
            @Override
            public FavoriteModel favoriteModel() {
                // Every call returns the same live data, so setValue on favoriteList reaches what
                // the repository observes.
                return () -> (LiveData<Resource<FetchFavoriteListResponse>>) favoriteList;
            }

            @Override
            public Single<FetchFavoriteListResponse> fetchFavoriteList(boolean fromCache) {
                // Ignores fromCache and always returns the fixed response.
                return Single.just(favorites);
            }
        };
        // Counts each call in usedFetches and returns used, ignoring the request map.
        d<Map<String, String>, EffectListResponse> usedStickers = new d<Map<String, String>, EffectListResponse>() {
            @Override
            public Observable<EffectListResponse> a(Map<String, String> req) {
                usedFetches++;
                return used;
            }
        };
        // LazyKt.lazyOf wraps the source as a Kotlin Lazy that is already initialised.
        return new LiveStickerFavoriteRepository(usedStickers, LazyKt.lazyOf(source));
    }

    private static List<String> ids(CategoryEffectModel model) {
        List<String> ids = new ArrayList<>();
        for (Effect effect : model.getEffects()) {
            ids.add(effect.getId());
        }
        return ids;
    }

    /**
     * Waits for at least count emissions and returns the last one, so each check reads the newest
     * list.
     */
    private static CategoryEffectModel latest(TestObserver<CategoryEffectModel> observer, int count) {
        idleUntil("the favourites", () -> observer.valueCount() >= count);
        return observer.values().get(observer.valueCount() - 1);
    }

    @Test
    public void usedStickersFollowTheFavouritesAndAChangedFavouriteListIsShown() {
        EffectListResponse used = new EffectListResponse();
        used.setData(Arrays.asList(effect("B"), effect("C")));
        LiveStickerFavoriteRepository repository = repository(favorites("A", "B"), Observable.just(used));
        CategoryRequest request = new CategoryRequest("sticker_category:favorite", 0, 0, 0, "");
        TestObserver<CategoryEffectModel> observer = repository.observeFavorites(request).test();
        // Favourites A and B come first, then the divider. Of the used stickers B and C, only C
        // follows, because B is already a favourite.
        assertEquals(Arrays.asList("A", "B", "id_divider_video_used_sticker", "C"), ids(latest(observer, 1)));

        // Once B is dropped from the favourites, it moves after the divider: A, divider, B, C.
        favoriteList.setValue(new Resource<>(favorites("A")));
        assertEquals(Arrays.asList("A", "id_divider_video_used_sticker", "B", "C"), ids(latest(observer, 2)));

        // Asked again, the list loaded is given without fetching anew.
        repository.observeFavorites(request).test();
        // Still a single fetch of used stickers across both observeFavorites calls.
        assertEquals(1, usedFetches);
        repository.release();
    }

    @Test
    public void failedUsedStickersLeaveTheFavouritesAlone() {
        // No favourites, and a used-stickers source that errors.
        LiveStickerFavoriteRepository repository = repository(favorites(),
                Observable.error(new IllegalStateException("offline")));
        TestObserver<CategoryEffectModel> observer =
                repository.observeFavorites(new CategoryRequest("sticker_category:favorite", 0, 0, 0, "")).test();
        // Despite the failed source, the observer still receives an empty list, with no divider.
        assertEquals(Collections.emptyList(), ids(latest(observer, 1)));
    }
}
