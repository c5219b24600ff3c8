/*
 * Tests the info sticker panel fragment as the launcher opens it. LocalData is reset before each
 * test, so every test starts from the same server data. panel takes the activity's first fragment,
 * and shownText searches the panel's view tree for a text. Each wait goes through idleUntil with a
 * label naming what it waits for: tabs, pages, downloads or search results. The last test swaps in
 * an unknown panel name to reach the retry line.
 */
package com.ss.android.ugc.aweme.infoSticker;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The info-sticker panel as the launcher opens it: category tabs, sticker pages, choosing a sticker, search. */
@RunWith(RobolectricTestRunner.class)
public class InfoStickerPanelTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    private static InfoStickerFragment panel(FragmentActivity activity) {
        // Assumes the panel is the activity's first fragment; any fragment added ahead of it would
        // make this cast fail.
        return (InfoStickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static View shownText(InfoStickerFragment panel, String text) {
        return findText(panel.getView(), text, true);
    }

    @Test
    public void tabsPagesAndAStickerOnTheDeviceIsChosen() {
        InfoStickerFragment panel = panel(launchEntry("Info stickers"));
        // Two tabs, Emoji and Text, mark the categories as loaded. Before any sticker is chosen,
        // the panel shows "No sticker chosen".
        idleUntil("category tabs", () -> panel.categoryController.tabLayout.getTabCount() == 2);
        assertNotNull(findText(panel.categoryController.tabLayout, "Emoji", true));
        assertNotNull(findText(panel.categoryController.tabLayout, "Text", true));
        assertNotNull(shownText(panel, "No sticker chosen"));
        idleUntil("first page", () -> shownText(panel, "Heart") != null && shownText(panel, "Star") != null);

        // The page downloads its stickers; a tap on one on the device chooses it.
        EffectFetcher fetcher = ServiceManager.get().getService(EffectFetcher.class);
        // Star is the effect at index 1 of the first category in the channel data. It is tapped
        // only once the fetcher reports it downloaded, since the tap is meant to choose a sticker
        // already on the device.
        Effect star = panel.viewModel.getChannelLiveData().getValue().data.getCategoryResponseList().get(0).getTotalEffects().get(1);
        idleUntil("stickers downloaded", () -> fetcher.isEffectDownloaded(star));
        shownText(panel, "Star").performClick();
        idleUntil("chosen line", () -> shownText(panel, "Chosen: Star") != null);

        // A tab turns the pager to its category.
        panel.categoryController.tabLayout.getTabViewAt(1).performClick();
        // The pager reaching item 1 is not enough on its own. The wait also needs "Hello" from the
        // second category's page, and selectedPosition must then follow the tab.
        idleUntil("second page", () -> panel.viewPager.getCurrentItem() == 1 && shownText(panel, "Hello") != null);
        assertEquals(1, panel.categoryController.selectedPosition);
    }

    @Test
    public void searchFindsTheProviderStickersOfAKeyword() {
        InfoStickerFragment panel = panel(launchEntry("Info stickers"));
        idleUntil("category tabs", () -> panel.categoryController.tabLayout.getTabCount() == 2);
        shownText(panel, "Search").performClick();
        AppTestSupport.idleUntil("search box", () -> panel.searchPanel.isShowing());
        // While the search box shows, the category tabs are hidden.
        assertEquals(View.GONE, panel.categoryController.tabLayout.getVisibility());

        panel.searchPanel.searchButton.performClick();
        // An empty query is checked right away with no idling, so the prompt toast must appear
        // synchronously.
        assertEquals("Type a word to search", ShadowToast.getTextOfLatestToast());

        panel.searchPanel.searchEditText.setText("hello");
        panel.searchPanel.searchButton.performClick();
        // Typing "hello" must list both Hello stickers and leave out Happy cat, so the results are
        // filtered by the keyword rather than showing every sticker.
        idleUntil("results", () -> shownText(panel, "Hello wave") != null && shownText(panel, "Hello world") != null);
        assertNull(shownText(panel, "Happy cat"));

        shownText(panel, "Close").performClick();
        // Closing the search must return the tab layout to VISIBLE.
        AppTestSupport.idleUntil("tabs back", () -> panel.categoryController.tabLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void panelThatCannotLoadShowsALineToRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppTestSupport.entry("Info stickers").screen);
        intent.putExtras(AppTestSupport.entry("Info stickers").arguments);
        // Replaces the panel argument with a name the local data does not have. Loading then
        // fails, and the error line shows with no tabs.
        intent.putExtra(InfoStickerFragment.ARG_STICKER_PANEL, "no_such_panel");
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(AppTestSupport.entry("Info stickers").screen, intent).setup().get();
        InfoStickerFragment panel = panel(activity);
        String error = "Stickers could not load. Tap to retry";
        idleUntil("error line", () -> shownText(panel, error) != null);
        assertEquals(0, panel.categoryController.tabLayout.getTabCount());
        // Tapping the error line retries the load. With the same unknown name it fails again,
        // still with zero tabs.
        shownText(panel, error).performClick();
        idleUntil("error again", () -> shownText(panel, error) != null);
        assertEquals(0, panel.categoryController.tabLayout.getTabCount());
    }
}
