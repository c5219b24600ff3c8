/*
 * Exercises the EffectPlatform2 that EffectPlatformFactory builds for the app: listing a panel,
 * downloading and unzipping a package, and paging a category. Every call answers asynchronously,
 * so a listener stores either the result or the failing EffectTask2 in an AtomicReference, and
 * Await.until idles until it is set. The test then casts to the expected type, so a failure shows
 * up as a ClassCastException. The "default" panel served to these tests has six effects in three
 * categories, and an unknown panel name fails.
 */
package com.ss.android.ugc.aweme.effectplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.PageListener;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The effect platform as the app builds it: panels listed by the effect server, packages downloaded and unzipped. */
@RunWith(RobolectricTestRunner.class)
public class EffectPlatformTest {
    /**
     * Made once per test object; JUnit creates a new one per method, so no platform state crosses
     * tests.
     */
    private final EffectPlatform2 platform = EffectPlatformFactory.create(RuntimeEnvironment.getApplication());

    /**
     * Both outcomes go into one Object reference, so the wait also ends on failure; the cast on
     * return throws if the fetch failed.
     */
    private EffectChannelResponse fetchPanel(String panel) {
        AtomicReference<Object> answer = new AtomicReference<>();
        platform.fetchEffectList(panel, false, new EffectListener<EffectChannelResponse>() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailed(EffectTask2 task) {
                answer.set(task);
            }
        });
        Await.until(() -> answer.get() != null);
        return (EffectChannelResponse) answer.get();
    }

    @Test
    public void panelListsItsCategoriesAndEffects() {
        EffectChannelResponse panel = fetchPanel("default");
        // Six effects over three categories: the second, "New", holds three of them, and the first
        // effect overall is "Cat ears".
        assertEquals(6, panel.getAllCategoryEffects().size());
        assertEquals("Cat ears", panel.getAllCategoryEffects().get(0).getName());
        assertEquals(3, panel.getCategoryResponseList().size());
        assertEquals("New", panel.getCategoryResponseList().get(1).getName());
        assertEquals(3, panel.getCategoryResponseList().get(1).getTotalEffects().size());
    }

    @Test
    public void effectPackageIsDownloadedAndUnzipped() {
        // Takes the second effect of the default panel; only onSuccess and onFail store an answer,
        // and onStart is ignored.
        Effect effect = fetchPanel("default").getAllCategoryEffects().get(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        platform.getPlatform().fetchEffect(effect, new EffectFetchListener() {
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
        // The unzip path must contain config.json, and isEffectDownloaded must agree for the
        // returned effect.
        assertTrue(new File(downloaded.getUnzipPath(), "config.json").isFile());
        assertTrue(platform.isEffectDownloaded(downloaded));
    }

    @Test
    public void categoryPagesFollowTheCursorAndUnknownPanelsFail() {
        AtomicReference<Object> answer = new AtomicReference<>();
        PageListener listener = new PageListener() {
            @Override
            public void onSuccess(CategoryPageModel page) {
                answer.set(page);
            }

            @Override
            public void onFailure(EffectTask2 e) {
                answer.set(e);
            }
        };
        // Page size 2 and cursor 2 on the "new" category: of its three effects, the two before the
        // cursor are skipped, leaving one, "Combo".
        platform.getPlatform().fetchCategoryPage("default", "new", 2, 2, 0, "", listener);
        Await.until(() -> answer.get() != null);
        CategoryPageModel page = (CategoryPageModel) answer.get();
        assertEquals(1, page.getCategoryEffects().getEffects().size());
        assertEquals("Combo", page.getCategoryEffects().getEffects().get(0).getName());

        // The reference is cleared first, so the wait does not end on the previous page's answer.
        answer.set(null);
        platform.getPlatform().fetchCategoryPage("nope", "new", 2, 0, 0, "", listener);
        Await.until(() -> answer.get() != null);
        // An unknown panel reports through onFailure, so the stored object is the failing task.
        assertTrue(answer.get() instanceof EffectTask2);
    }
}
