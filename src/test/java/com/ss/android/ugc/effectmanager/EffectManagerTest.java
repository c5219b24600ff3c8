/*
 * Checks EffectManager instances handed out by EffectRegistry against the effect server. The
 * registry keeps one manager per region, each configured with that region and the local effect
 * host. Every test uses the "cn" manager, passes a listener that stores either the response or the
 * failure task in one AtomicReference, waits with Await.until for it to be set, then casts it to
 * the expected response, so a failure shows up as a failed cast. The calls covered are used
 * stickers, a panel's effect list with downloads, avatar resources by effect id, search, and
 * favourites followed by a download with progress.
 */
package com.ss.android.ugc.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.ss.android.ugc.aweme.effectplatform.Await;
import com.ss.android.ugc.effectconfig.EffectRegistry;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener;
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener;
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener;
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener;
import com.ss.android.ugc.effectmanager.effect.listener.StickerListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse;
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;
import java.util.ArrayList;
import java.util.List;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old effect manager as the effect registry builds it for a region, asking the effect server. */
@RunWith(RobolectricTestRunner.class)
public class EffectManagerTest {
    /**
     * Robolectric's application context, which every registry call here receives.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registryKeepsOneManagerPerRegion() {
        // Asking twice for "cn" returns the same manager; "va" gets a different one built with its
        // own region.
        EffectManager cn = EffectRegistry.INSTANCE.getEffectManager(context, "cn");
        assertSame(cn, EffectRegistry.INSTANCE.getEffectManager(context, "cn"));
        EffectManager va = EffectRegistry.INSTANCE.getEffectManager(context, "va");
        assertNotSame(cn, va);
        assertEquals("va", va.configuration.effectConfiguration.getRegion());
        // The api host is the local effect host, the same for both regions.
        assertEquals("https://effect.local", va.configuration.getApiHost());
    }

    @Test
    public void usedStickersReachTheListenerRegisteredForThem() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The empty map sends no extra request parameters.
        EffectRegistry.INSTANCE.getEffectManager(context, "cn").fetchUsedStickers(Collections.emptyMap(), new StickerListener() {
            @Override
            public void onSuccess(EffectListResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(EffectTask2 e) {
                answer.set(e);
            }
        });
        Await.until(() -> answer.get() != null);
        EffectListResponse used = (EffectListResponse) answer.get();
        // The used stickers come back in data as Sunglasses then Rain and the favourite Bunny in
        // collection, the same three the live favourites screen shows.
        assertEquals("Sunglasses", used.getData().get(0).getName());
        assertEquals("Rain", used.getData().get(1).getName());
        assertEquals("Bunny", used.getCollection().get(0).getName());
    }

    @Test
    public void panelWithCategoryFilterDownloadsItsEffects() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Asks for the "infosticker" panel; the listener is typed Object, so the result must be
        // cast to EffectChannelResponse.
        EffectRegistry.INSTANCE.getEffectManager(context, "cn").fetchEffectList("infosticker", true, new EffectListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                answer.set(response);
            }

            @Override
            public void onFailed(EffectTask2 task) {
                answer.set(task);
            }
        });
        Await.until(() -> answer.get() != null);
        EffectChannelResponse panel = (EffectChannelResponse) answer.get();
        // All three effects are returned and each is already unzipped with a config.json, so the
        // list call also downloads them.
        assertEquals(3, panel.getAllCategoryEffects().size());
        for (Effect effect : panel.getAllCategoryEffects()) {
            assertTrue(new File(effect.getUnzipPath(), "config.json").isFile());
        }
        // The first category lists two of the three effects.
        assertEquals(2, panel.getCategoryResponseList().get(0).getTotalEffects().size());
    }

    @Test
    public void avatarResourcesComeOnlyForAnAvatarSticker() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // One listener serves both calls, storing either the resource list or the failure task.
        com.ss.android.ugc.effectmanager.effect.listener.ResultListener listener = new com.ss.android.ugc.effectmanager.effect.listener.ResultListener() {
            @Override
            public void onSuccess(com.ss.android.ugc.effectmanager.effect.model.ResourceListModel model) {
                answer.set(model);
            }

            @Override
            public void onFailure(EffectTask2 e) {
                answer.set(e);
            }
        };
        EffectManager manager = EffectRegistry.INSTANCE.getEffectManager(context, "cn");
        // Effect 1501 gets exactly one resource back.
        manager.fetchResourceList(Collections.singletonMap("effect_id", "1501"), listener);
        Await.until(() -> answer.get() != null);
        assertEquals(1, ((com.ss.android.ugc.effectmanager.effect.model.ResourceListModel) answer.get()).getResources().size());

        // Clearing the reference first makes Await wait for the second call's answer rather than
        // returning at once on the first.
        answer.set(null);
        manager.fetchResourceList(Collections.singletonMap("effect_id", "1101"), listener);
        Await.until(() -> answer.get() != null);
        // Effect 1101 gets a failure task instead of a resource list.
        assertTrue(answer.get() instanceof EffectTask2);
    }

    @Test
    public void searchInAnUnknownPanelFailsAfterItsRetries() {
        AtomicReference<Object> answer = new AtomicReference<>();
        SearchListener listener = new SearchListener() {
            @Override
            public void onSuccess(SearchEffectResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(EffectTask2 e) {
                answer.set(e);
            }
        };
        EffectManager manager = EffectRegistry.INSTANCE.getEffectManager(context, "cn");
        // The query is "CAT" in capitals and still finds Cat ears, so matching ignores case; 10
        // and 0 are passed with no extra parameters.
        manager.searchEffect("default", "CAT", 10, 0, null, listener);
        Await.until(() -> answer.get() != null);
        assertEquals("Cat ears", ((SearchEffectResponse) answer.get()).getEffects().get(0).getName());

        answer.set(null);
        // The "nope" panel is unknown, so the listener ends with a failure task rather than an
        // empty response.
        manager.searchEffect("nope", "cat", 10, 0, null, listener);
        Await.until(() -> answer.get() != null);
        assertTrue(answer.get() instanceof EffectTask2);
    }

    @Test
    public void favoriteStickerIsFetchedThenDownloadedWithItsProgress() {
        EffectManager manager = EffectRegistry.INSTANCE.getEffectManager(context, "cn");
        AtomicReference<Object> answer = new AtomicReference<>();
        manager.fetchFavoriteList("default", new ModelListener() {
            @Override
            public void onSuccess(FetchFavoriteListResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(EffectTask2 e) {
                answer.set(e);
            }
        });
        Await.until(() -> answer.get() != null);
        // The first favourite in the default panel is Bunny, the Effect object then handed to
        // fetchEffect.
        Effect bunny = ((FetchFavoriteListResponse) answer.get()).getEffects().get(0);
        assertEquals("Bunny", bunny.getName());

        List<String> heard = new ArrayList<>();
        manager.fetchEffect(bunny, new IEffectDownloadProgressListener() {
            @Override
            public void onProgress(Effect effect, int progress, long totalSize) {
                heard.add("progress " + progress);
            }

            @Override
            public void onStart(Effect effect) {
                heard.add("start");
            }

            @Override
            public void onSuccess(Effect effect) {
                heard.add("done");
            }

            @Override
            public void onFail(Effect effect, EffectTask2 task) {
                heard.add("failed");
            }
        });
        // Either a success or a failure ends the wait, so a failed download fails the list
        // comparison instead of hanging.
        Await.until(() -> heard.contains("done") || heard.contains("failed"));
        // The listener hears exactly start, one progress of 100 and done, in that order.
        assertEquals(java.util.Arrays.asList("start", "progress 100", "done"), heard);
        // After success, Bunny's unzip directory holds its config.json.
        assertTrue(new File(bunny.getUnzipPath(), "config.json").isFile());
    }

    @Test
    public void usedStickerListComesAsOneResponse() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Same data as fetchUsedStickers, delivered through an IEffectListResponseListener as one
        // EffectListResponse.
        EffectRegistry.INSTANCE.getEffectManager(context, "cn").fetchUsedStickerList(Collections.emptyMap(),
                new IEffectListResponseListener() {
                    @Override
                    public void onSuccess(EffectListResponse response) {
                        answer.set(response);
                    }

                    @Override
                    public void onFailure(EffectTask2 e) {
                        answer.set(e);
                    }
                });
        Await.until(() -> answer.get() != null);
        EffectListResponse used = (EffectListResponse) answer.get();
        assertEquals("Rain", used.getData().get(1).getName());
        assertEquals("Bunny", used.getCollection().get(0).getName());
    }
}
