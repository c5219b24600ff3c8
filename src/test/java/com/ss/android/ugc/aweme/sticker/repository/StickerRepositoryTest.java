/*
 * Builds the camera's default sticker data manager on an effect platform made from the test
 * application, with local data reset before each test. The first test loads the panel tabs and a
 * category's stickers. The second downloads a sticker and finds it among the local effects. The
 * third checks that a favorite change shows at once and that a refused change leaves the list as
 * before. The last pins a sticker after adding a category that takes the first tab. loaded waits
 * for a resource LiveData to leave LOADING, then requires SUCCESS and returns the data.
 */
package com.ss.android.ugc.aweme.sticker.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.effectplatform.Await;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.aweme.sticker.presenter.DefaultStickerDataManager;
import com.ss.android.ugc.aweme.sticker.repository.api.CategoryEffectFetcher;
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest;
import com.ss.android.ugc.aweme.sticker.repository.api.StickerCategory;
import com.ss.android.ugc.aweme.sticker.repository.internals.postprocessor.DefaultCategoryPostProcessor;
import com.ss.android.ugc.aweme.sticker.repository.request.PinStickerRequest;
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerRepository;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker panel's repository as the camera's data manager builds it on the effect platform. */
@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {
    /**
     * Rebuilt before each test, so no test sees another's repositories or favorites.
     */
    private DefaultStickerDataManager manager;

    @Before
    public void setUp() {
        LocalData.reset();
        // The music downloader given here calls onFailed straight away for any music id.
        manager = new DefaultStickerDataManager("default",
                new EffectPlatformWrapper(EffectPlatformFactory.create(RuntimeEnvironment.getApplication())),
                (musicId, useTtNet, onProgress, onSuccess, onFailed) -> onFailed.invoke());
    }

    private static <T> T loaded(LiveData<Resource<T>> live) {
        // Waits while the value is null or LOADING; any other end state then fails the assertion
        // unless it is SUCCESS.
        Await.until(() -> live.getValue() != null && live.getValue().getState() != Resource.LoadState.LOADING);
        assertEquals(Resource.LoadState.SUCCESS, live.getValue().getState());
        return live.getValue().data;
    }

    private static List<String> names(List<Effect> effects) {
        List<String> names = new ArrayList<>();
        for (Effect effect : effects) {
            names.add(effect.getName());
        }
        return names;
    }

    @Test
    public void panelTabsAndCategoryStickersLoad() {
        CategoryRepository categories = manager.stickerRepository().categorySource();
        PanelInfoModel info = loaded(categories.panelInfo());
        List<String> tabs = new ArrayList<>();
        for (EffectCategoryModel category : info.getCategoryList()) {
            tabs.add(category.getName());
        }
        // The tab names come in the panel's order; the static getCategories must give the same
        // three names.
        assertEquals(List.of("Hot", "New", "Favorites"), tabs);
        assertEquals(tabs, names2(CategoryRepository.getCategories(categories)));

        // Loading the "new" category's page must give its three effects in order.
        CategoryEffectModel page = loaded(categories.categoryEffects("new", true));
        assertEquals(List.of("Rain", "Sparkles", "Combo"), names(page.getEffects()));
    }

    private static List<String> names2(List<EffectCategoryModel> categories) {
        List<String> names = new ArrayList<>();
        for (EffectCategoryModel category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    @Test
    public void stickerDownloadsAndIsKeptOnTheDevice() {
        // Index 1 of the hot page; it must not be local before the download, so the later contains
        // check shows the download added it.
        Effect effect = loaded(manager.stickerRepository().categorySource().categoryEffects("hot", true)).getEffects().get(1);
        assertFalse(manager.repository().localEffects().contains(effect));
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both callbacks write into answer, so the wait ends on success or failure. A failure
        // leaves a task there, and the cast below then fails the test with ClassCastException.
        manager.downloadEffect(effect, new EffectFetchListener() {
            @Override
            public void onStart(Effect e) {
            }

            @Override
            public void onSuccess(Effect e) {
                answer.set(e);
            }

            @Override
            public void onFail(Effect e, EffectTask2 task) {
                answer.set(task);
            }
        });
        Await.until(() -> answer.get() != null);
        Effect downloaded = (Effect) answer.get();
        // The unpacked folder must contain config.json.
        assertTrue(new File(downloaded.getUnzipPath(), "config.json").isFile());
        assertTrue(manager.repository().localEffects().contains(effect));
        // The finished task leaves the downloader's registry on an io thread.
        Await.until(() -> manager.repository().effectStore().getDownloadState(new EffectFetchRequest(effect)) == null);
    }

    @Test
    public void favoriteChangeShowsAtOnceAndIsTakenBackWhenRefused() {
        FavoriteStickerRepository favorites = manager.repository().favoriteRepository();
        // fetchFavoriteList starts the load; the state LiveData is then polled until it reports
        // SUCCESS.
        favorites.fetchFavoriteList();
        Await.until(() -> favorites.getFavoriteState().getValue() != null
                && favorites.getFavoriteState().getValue().getState() == Resource.LoadState.SUCCESS);
        assertEquals(List.of("Bunny"), names(favorites.favorites()));

        Effect catEars = loaded(manager.stickerRepository().categorySource().categoryEffects("hot", true)).getEffects().get(0);
        AtomicReference<Object> done = new AtomicReference<>();
        // The same setter serves as result and error handler, so the wait below ends either way.
        // "Cat ears" must already be at the front right after subscribe, before any answer, and
        // still there after it.
        favorites.toggleFavorite(catEars, false).subscribe(done::set, done::set);
        assertEquals(List.of("Cat ears", "Bunny"), names(favorites.favorites()));
        Await.until(() -> done.get() != null);
        assertEquals(List.of("Cat ears", "Bunny"), names(favorites.favorites()));

        Effect unknown = new Effect("9999");
        unknown.setId("nope");
        // done is cleared so the wait below cannot pass on the first call's answer.
        done.set(null);
        // The toggle must end in a Throwable and leave the list exactly as it was before the call.
        favorites.toggleFavorite(unknown, false).subscribe(done::set, done::set);
        Await.until(() -> done.get() != null);
        assertTrue(done.get() instanceof Throwable);
        assertEquals(List.of("Cat ears", "Bunny"), names(favorites.favorites()));
    }

    @Test
    public void pinnedStickerIsOnTheDefaultPageWhenTheFirstTabIsThePanelsOwn() {
        EffectCategoryModel own = new EffectCategoryModel();
        own.setKey("own");
        ((DefaultCategoryPostProcessor) manager.getStreams().getPostProcessor()).addCategory(new StickerCategory() {
            public int getIndex() { return 0; }
            public EffectCategoryModel getCategoryModel() { return own; }
            public List<Effect> getEffects() { return List.of(); }
            public CategoryEffectFetcher getFetcher() { return null; }
            public void refresh() { }
        });
        Effect pinned = new Effect("pinned");
        pinned.setId("pinned");
        pinned.setName("Pinned");
        // The pin request is handled before the repository is read, so the pages loaded below
        // already include it.
        manager.getStreams().getRequestHandler().handleRequest(new PinStickerRequest(List.of(pinned), 0, 0, null));

        CategoryRepository categories = manager.stickerRepository().categorySource();
        assertEquals("own", loaded(categories.panelInfo()).getCategoryList().get(0).getKey());
        // The panel's first tab must become "own" while the hot page starts with "Pinned".
        assertEquals("Pinned", names(loaded(categories.categoryEffects("hot", true)).getEffects()).get(0));
    }
}
