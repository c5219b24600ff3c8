/*
 * Calls PromotionRepository.INSTANCE.fetchPromotion directly, edits the served JSON between calls,
 * and moves the main looper clock forward to test the repository's cache. A copy younger than two
 * minutes comes back as the same object with only its changing fields refreshed. An older copy is
 * loaded again as a new object, and an invalid answer is never kept. The repository is a singleton
 * shared by both tests, so each test uses its own promotion ID to avoid reading a copy cached by
 * the other.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionRepositoryTest {

    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Wraps the promotion ID in a one-element list and derives the item ID as "item-" + id. The
     * remaining arguments are fixed for every request.
     */
    private static AnchorV3PromotionRequestParam request(String promotionId) {
        return new AnchorV3PromotionRequestParam(Collections.singletonList(promotionId), "item-" + promotionId, "",
                "{}", "test", null, "", "");
    }

    /**
     * Edits the first promotion's sales in the served state, so the next fetch answers with the
     * new number.
     */
    private static void setSales(long sales) {
        JsonObject data = LocalData.state("goods/goods.json").getAsJsonObject();
        data.getAsJsonArray("promotions").get(0).getAsJsonObject().getAsJsonObject("base_info").addProperty("sales", sales);
    }

    @Test
    public void aCopyLoadedWithinTwoMinutesOnlyHasItsChangingFieldsRefreshed() {
        // blockingFirst waits for the first emission, so the call returns only once the repository
        // has answered.
        Promotion2 first = PromotionRepository.INSTANCE.fetchPromotion(request("3001"), "3001").blockingFirst();
        assertEquals(12580L, (long) first.getPromotions().get(0).getBaseInfo().getSales());
        setSales(12600L);
        // 90 s is under the two-minute limit, so the next fetch should reuse the cached copy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Promotion2 second = PromotionRepository.INSTANCE.fetchPromotion(request("3001"), "3001").blockingFirst();
        // The refreshed copy is the very same object as the first one, not an equal copy.
        assertSame(first, second);
        assertEquals(12600L, (long) second.getPromotions().get(0).getBaseInfo().getSales());
        // The title was not changed in the data and stays as first loaded.
        assertEquals("山茶花护手霜 三支装", second.getPromotions().get(0).getBaseInfo().getTitle());
    }

    @Test
    public void anOlderCopyIsLoadedAgainAndAFailedAnswerIsNotKept() {
        Promotion2 first = PromotionRepository.INSTANCE.fetchPromotion(request("3002"), "3002").blockingFirst();
        // Three minutes is past the two-minute limit, so the next fetch must produce a new object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Promotion2 again = PromotionRepository.INSTANCE.fetchPromotion(request("3002"), "3002").blockingFirst();
        assertNotSame(first, again);

        // 3999 is not in the served data, so the answer is an invalid Promotion2 carrying the
        // server's message rather than an error.
        Promotion2 missing = PromotionRepository.INSTANCE.fetchPromotion(request("3999"), "3999").blockingFirst();
        assertFalse(missing.isValid());
        assertEquals("商品已下架", missing.getMessage());
        // Fetching the same missing ID again returns a different object, which shows that the
        // failed answer was not cached.
        assertNotSame(missing, PromotionRepository.INSTANCE.fetchPromotion(request("3999"), "3999").blockingFirst());
    }
}
