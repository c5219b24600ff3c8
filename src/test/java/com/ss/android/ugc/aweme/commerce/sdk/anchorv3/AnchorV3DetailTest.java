/*
 * Opens the goods detail page, AnchorV3Activity, with the arguments of the launcher's Goods detail
 * entry and checks what loads. The tests cover the item's title and review count, recommendations
 * that leave the item itself out, and a recommended item's page with its appointment bar. They
 * also check that a show event is logged when data arrives before the page is visible, and that
 * the page closes with a toast for an item no longer sold or a rejected ad. LocalData is reset
 * before each test.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.layout;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.text.SimpleDateFormat;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorDetail;
import org.robolectric.RuntimeEnvironment;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.AnchorV3LeftFragment;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailAdapterV3;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3DetailTest {

    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Builds the intent that the launcher entry with this label would start, from its screen class
     * and arguments. The first matching entry wins, and a missing label fails the test.
     */
    private static Intent launcherIntent(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                return new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    /**
     * The left fragment holds the detail list's adapter and view model that the tests wait on.
     */
    private static AnchorV3LeftFragment left(AnchorV3Activity activity) {
        AnchorV3Fragment page = (AnchorV3Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.anchor_v3_container);
        return page.getLeftFragment();
    }

    @Test
    public void theLauncherOpensTheGoodsItemWithItsCardsAndRecommendations() {
        ActivityController<AnchorV3Activity> controller =
                Robolectric.buildActivity(AnchorV3Activity.class, launcherIntent("Goods detail")).setup();
        AnchorV3Activity activity = controller.get();
        GoodDetailAdapterV3 adapter = left(activity).getAdapter();
        // An Aweme among the adapter's items means the recommendations have arrived.
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof Aweme));
        layout(activity);

        assertNotNull(findText(activity.getWindow().getDecorView(), "山茶花护手霜 三支装"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "评价 (3)"));
        // the recommendations leave the item itself out
        assertTrue(adapter.getItems().stream().noneMatch(item -> item instanceof Aweme
                && "3001".equals(((Aweme) item).getPromotion().getPromotionId())));
        assertEquals("3001", activity.getPromotionDetail().getBaseInfo().getPromotionId());

        // the recommended scarf (3004) opens its page with its appointment bar
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A linear search for the Aweme whose promotion id is 3004. If none exists, get runs past
        // the end and throws.
        int scarf = 0;
        while (!(adapter.getItems().get(scarf) instanceof Aweme
                && "3004".equals(((Aweme) adapter.getItems().get(scarf)).getPromotion().getPromotionId()))) {
            scarf++;
        }
        // The list is scrolled and laid out so the row's holder is bound before the tap.
        list.scrollToPosition(scarf);
        layout(activity);
        list.findViewHolderForAdapterPosition(scarf).itemView.performClick();
        // The tap only records the started intent, so the scarf page is built from that intent by
        // hand.
        AnchorV3Activity scarfPage = Robolectric.buildActivity(AnchorV3Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> scarfPage.getPromotionDetail() != null);
        layout(scarfPage);
        assertEquals("预约", ((TextView) scarfPage.findViewById(R.id.tv_activity_tag)).getText().toString());
        // The expected time is formatted at run time with the default time zone rather than
        // written out, so the expectation follows the machine's zone.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(1894111200000L) + " 开售",
                ((TextView) scarfPage.findViewById(R.id.tv_appoint)).getText().toString());
        assertEquals("1280", ((TextView) scarfPage.findViewById(R.id.tv_appoint_num)).getText().toString());
    }

    @Test
    public void aGoodsItemLoadedBeforeThePageShowsIsReportedShownAtOnce() {
        // Earlier events are cleared so only this page's events are searched.
        EventLogger.clearRecentEvents();
        ActivityController<AnchorV3Activity> controller =
                Robolectric.buildActivity(AnchorV3Activity.class, launcherIntent("Goods detail")).create().start();
        GoodDetailV3VM model = left(controller.get()).getViewModel();
        // Waits until the view model's state holds both a guess-like list and an AnchorDetail
        // header.
        waitFor(() -> !model.getState().getGuessLikeList().isEmpty()
                && model.getState().getHeaderList().stream().anyMatch(item -> item instanceof AnchorDetail));
        // Only now does the page become visible. The show_product event for promotion 3001 must be
        // logged straight away, because the data is already there.
        controller.postCreate(null).resume().visible();
        layout(controller.get());
        assertTrue(EventLogger.recentEvents().stream()
                .anyMatch(event -> event.startsWith("show_product ") && event.contains("\"promote_id\":\"3001\"")));
    }

    @Test
    public void aGoodsItemNoLongerSoldIsToldAndThePageCloses() {
        // With promotion 3999 the page shows the not-sold toast and finishes.
        Intent intent = launcherIntent("Goods detail").putExtra("promotion_id", "3999");
        AnchorV3Activity activity = Robolectric.buildActivity(AnchorV3Activity.class, intent).setup().get();
        // The starter's request tells why and the page's own request closes it: they answer in either order.
        waitFor(() -> activity.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        // an ad the ad service rejects: its message, the page closes
        AnchorV3Activity ad = Robolectric.buildActivity(AnchorV3Activity.class,
                launcherIntent("Goods detail").putExtra("page_id", "page-0000")).setup().get();
        // The first page's toast stays the latest until the ad's toast arrives, so this waits for
        // the ad's own text rather than for any toast.
        waitFor(() -> ad.isFinishing() && "广告商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
