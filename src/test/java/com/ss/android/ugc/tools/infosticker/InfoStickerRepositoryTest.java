/*
 * Builds a sticker repository with StickerRepositoryFactory over the effect platform client and
 * drives three view models over it. Only the sticker panel name varies between repositories; the
 * text panel is always "textsticker". Each test starts a load (refresh, loadMore or loadItem),
 * then waitUntil runs the main looper until the watched LiveData leaves LOADING or gets a value,
 * and the assertions read the values it settled on. The cases covered are the "infosticker" panel
 * by category, a picked sticker's download, the emoji list's single page, and an unknown panel's
 * error.
 */
package com.ss.android.ugc.tools.infosticker;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.ToolsTesting;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;
import com.ss.android.ugc.tools.infosticker.impl.StickerRepositoryFactory;
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource;
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerEmojiListViewModel;
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerListViewModel;
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerStateViewModel;
import com.ss.android.ugc.tools.view.widget.state.ListLoadState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

/** The info-sticker view models over the repository the factory builds, through the effect platform's client. */
@RunWith(RobolectricTestRunner.class)
public class InfoStickerRepositoryTest {
    /**
     * Cast to EffectPlatformWrapper, so if ServiceManager holds any other EffectFetcher every test
     * fails with a ClassCastException while the test class is being built.
     */
    private final EffectPlatformWrapper client = (EffectPlatformWrapper) ServiceManager.get().getService(EffectFetcher.class);
    /**
     * JUnit makes a new instance per test, so each test gets a fresh resumed owner shared by all
     * its view models; it is never destroyed.
     */
    private final ToolsTesting.Owner owner = new ToolsTesting.Owner();

    /**
     * Returns a new repository on every call, so the list and state view models of one test do not
     * share one.
     */
    private EffectCategorySource repository(String stickerPanel) {
        return new StickerRepositoryFactory(() -> client, () -> stickerPanel, () -> "textsticker").build();
    }

    @Test
    public void stickerListShowsThePanelByCategoryAndDownloadsAPickedSticker() {
        InfoStickerListViewModel list = new InfoStickerListViewModel(owner, repository("infosticker"), effect -> true);
        list.refresh();
        // Also waits for the categories, a separate LiveData, so the loop does not end on a state
        // change while they are still unset.
        waitUntil(() -> list.getLoadState().getValue() != ListLoadState.LOADING && list.getCategories().getValue() != null);
        assertEquals(ListLoadState.NONE, list.getLoadState().getValue());
        List<String> names = new ArrayList<>();
        for (Effect effect : list.getItems().getValue()) {
            names.add(effect.getName());
        }
        assertEquals(Arrays.asList("Heart", "Star", "Hello"), names);
        List<String> tabs = new ArrayList<>();
        // The pair's first value is cast to the category response for its name, and its second
        // holds that category's effects. For example, Emoji with two effects becomes "Emoji 2".
        for (Pair<?, List<Effect>> category : list.getCategories().getValue()) {
            tabs.add(((com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse) category.getFirst()).getName()
                    + " " + category.getSecond().size());
        }
        assertEquals(Arrays.asList("Emoji 2", "Text 1"), tabs);

        InfoStickerStateViewModel states = new InfoStickerStateViewModel(owner, repository("infosticker"));
        // Index 2 is Hello, by the order asserted above.
        Effect hello = list.getItems().getValue().get(2);
        states.loadItem(hello);
        // Waits only until successItems has any value; the next line then checks that value holds
        // just Hello.
        waitUntil(() -> states.getSuccessItems().getValue() != null);
        // The success value wraps its list, which getState returns.
        assertEquals(Collections.singletonList(hello), states.getSuccessItems().getValue().getState());
        assertTrue(client.isEffectDownloaded(hello));
        // After the success, no per-item state is expected to remain.
        assertTrue(states.getItemStates().getValue().isEmpty());
    }

    @Test
    public void emojiListLoadsItsOnePageThenHasNoMore() {
        InfoStickerEmojiListViewModel emoji = new InfoStickerEmojiListViewModel(owner, repository("infosticker"));
        emoji.refresh();
        // One page of two emoji is loaded first; loadMore then reports EMPTY and leaves the list
        // at two items.
        waitUntil(() -> emoji.getLoadState().getValue() != ListLoadState.LOADING);
        assertEquals(2, emoji.getItems().getValue().size());
        emoji.loadMore();
        waitUntil(() -> emoji.getLoadMoreState().getValue() != ListLoadState.LOADING);
        assertEquals(ListLoadState.EMPTY, emoji.getLoadMoreState().getValue());
        assertEquals(2, emoji.getItems().getValue().size());
    }

    @Test
    public void unknownPanelShowsTheErrorState() {
        // "nothing" is a panel name the server does not know, so the load is expected to end in
        // ERROR rather than an empty list.
        InfoStickerListViewModel list = new InfoStickerListViewModel(owner, repository("nothing"), effect -> true);
        list.refresh();
        waitUntil(() -> list.getLoadState().getValue() != ListLoadState.LOADING);
        assertEquals(ListLoadState.ERROR, list.getLoadState().getValue());
    }
}
