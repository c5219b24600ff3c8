/*
 * Builds BeautyServiceImpl directly, with the record panel key, the registered EffectFetcher and a
 * filter config for a chosen AB group. The tests check what it loads for the beautify panel. nodes
 * reads tag and value from the service's beauty live data. A second service built after a value
 * change starts with the changed value, so that value outlives the first instance.
 */
package com.ss.android.ugc.aweme.tools.beautycore;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.beauty.ComposerBeauty;
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory;
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig;
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyServiceImpl;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beauty service over the effect platform's beauty panel: categories, defaults, the camera's nodes, kept values. */
@RunWith(RobolectricTestRunner.class)
public class BeautyServiceTest {

    private static BeautyServiceImpl service(int abGroup) {
        // The lambda looks up the EffectFetcher from ServiceManager each time the service calls
        // the provider.
        return new BeautyServiceImpl.Builder()
                .setPanelKey("record")
                .setEffectProvider(() -> ServiceManager.get().getService(EffectFetcher.class))
                .setFilterConfig(new BeautyFilterConfig(abGroup, "", true))
                .setGson(new Gson())
                .build();
    }

    private static List<String> nodes(BeautyServiceImpl service) {
        List<String> nodes = new ArrayList<>();
        List<BeautyItem> items = service.getBeautyLiveData().getValue();
        if (items != null) {
            for (BeautyItem item : items) {
                nodes.add(item.tag + " " + item.value);
            }
        }
        return nodes;
    }

    @Test
    public void panelPutsEveryBeautyAndTheDefaultMakeupOnTheCameraAndKeepsAChangedValue() {
        BeautyServiceImpl service = service(-1);
        service.showPanel("beautify", null);
        // Three nodes: both beauties and the default makeup.
        waitUntil(() -> nodes(service).size() == 3);
        assertEquals(Arrays.asList("smooth 0.6", "whiten 0.3", "lip 0.5"), nodes(service));
        List<BeautyCategory> categories = service.getBeautySource().getCategories();
        // The first category is selected, and in makeup only the second option, lipstick, is
        // selected.
        assertTrue(categories.get(0).getSelected());
        List<ComposerBeauty> makeup = categories.get(1).getBeautyList();
        assertTrue(makeup.get(1).getSelected());
        assertTrue(!makeup.get(0).getSelected() && !makeup.get(2).getSelected());

        ComposerBeauty smooth = categories.get(0).getBeautyList().get(0);
        // Setting smooth to 0.9 updates its node at once, with no wait.
        service.getBeautySource().setEffectValue(smooth, "smooth", 0.9f);
        assertEquals("smooth 0.9", nodes(service).get(0));
        // Turning smooth off disables it and drops its node; turning it back on re-enables it.
        service.applyBeauty(smooth, false);
        assertTrue(!smooth.getEnable() && !nodes(service).contains("smooth 0.9"));
        service.applyBeauty(smooth, true);
        assertTrue(smooth.getEnable());

        BeautyServiceImpl again = service(-1);
        again.showPanel("beautify", null);
        waitUntil(() -> nodes(again).size() == 3);
        // The fresh service starts at smooth 0.9 rather than 0.6.
        assertEquals(Arrays.asList("smooth 0.9", "whiten 0.3", "lip 0.5"), nodes(again));
    }

    @Test
    public void categoriesOfAnotherAbGroupAreRefusedAndNothingIsApplied() {
        // AB group 3, which the categories in the panel data do not match.
        BeautyServiceImpl service = service(3);
        service.showPanel("beautify", null);
        // An ended load alone is not relied on: the sleep and the main-looper run give late work
        // time to publish before the empty result is checked.
        waitUntil(() -> Boolean.FALSE.equals(service.getBeautySource().getLoadingState().getValue()));
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(service.getBeautySource().getCategories().isEmpty());
        // Null rather than an empty list, because no nodes were ever published.
        assertNull(service.getBeautyLiveData().getValue());
    }
}
