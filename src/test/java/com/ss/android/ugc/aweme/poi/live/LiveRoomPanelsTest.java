/*
 * Opens the live room's place panels through PoiLiveRoomActivity, built from a launcher entry's
 * screen and arguments, and checks what they show against the local POI data, which @Before resets
 * for each test. The tests cover the streamer's panel, both with a bound place and with nothing to
 * load, the viewer's panel with and without a longitude, receiving and then opening a coupon, and
 * the floating player card. Answers come back on the main thread, so each check waits with
 * PoiTests.waitUntil until the panel's content view turns visible.
 */
package com.ss.android.ugc.aweme.poi.live;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdkapi.host.LocalLiveService;
import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.google.gson.JsonElement;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.commercialize.coupon.views.CouponDetailActivity;
import com.ss.android.ugc.aweme.feed.CityCodeProvider;
import com.ss.android.ugc.aweme.location.LocationHelper2;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.live.ui.LivePoiDialogForAnchor;
import com.ss.android.ugc.aweme.poi.live.ui.LivePoiInfoDialogForAudience;
import com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity;
import com.ss.android.ugc.aweme.poi.utils.PoiRecordUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live room's place panels, opened from the launcher as the live host would open them. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPanelsTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * The activity is built with the entry's own arguments, so it opens the same panel a tap in
     * the launcher would. An unknown label throws AssertionError instead of returning null.
     */
    private PoiLiveRoomActivity open(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
                return Robolectric.buildActivity(PoiLiveRoomActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void streamerSeesThePlaceBoundToTheRoom() {
        // City code 310000 is set before the streamer's panel opens.
        CityCodeProvider.setCityCode("310000");
        LivePoiDialogForAnchor dialog = open("Place of my live room (streamer)").getAnchorDialog();
        View content = dialog.findViewById(R.id.contentView);
        waitUntil("the room's place", () -> content.getVisibility() == View.VISIBLE);
        assertEquals("鼎泰丰(新天地店)", text(content, R.id.poiName));
        assertEquals("人均 ¥150", text(content, R.id.poiPrice));
        assertEquals(View.VISIBLE, content.findViewById(R.id.poiCouponContainer).getVisibility());
    }

    @Test
    public void streamerWithoutARoomOrASavedPlaceIsAskedToPickOne() {
        // The intent is built by hand with no saved last place and an empty room argument, so the
        // panel has no place to load and must show the prompt to choose one.
        PoiRecordUtils.saveLastPoiId(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiLiveRoomActivity.class)
                .putExtras(PoiLiveRoomActivity.launcherArgs("anchor", "", 0L));
        LivePoiDialogForAnchor dialog = Robolectric.buildActivity(PoiLiveRoomActivity.class, intent).setup().get().getAnchorDialog();
        // Only one idle of the main looper is run, because the panel must settle without waiting
        // on any answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((DmtStatusView) dialog.findViewById(R.id.statusView)).isLoading());
        assertTrue(dialog.findViewById(R.id.choosePoi).isShown());
    }

    @Test
    public void viewerSeesAPlaceWithoutLongitudeWithoutItsDistance() {
        // This blanks poi_longitude of place 6604 in the live local data before the panel opens,
        // so the panel reads the edited copy. The reset in @Before restores it for the next test.
        for (JsonElement poi : LocalData.state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois")) {
            if (poi.getAsJsonObject().getAsJsonObject("poi_info").get("poi_id").getAsString().equals("6604")) {
                poi.getAsJsonObject().getAsJsonObject("poi_info").addProperty("poi_longitude", "");
            }
        }
        // A location city is set for the viewer, but the distance row must still stay hidden
        // because the place has no longitude.
        LocationHelper2.getInstance(RuntimeEnvironment.getApplication()).setCity("北京", "北京", "朝阳区", "110000");
        LivePoiInfoDialogForAudience dialog = open("Place of a live room (viewer)").getAudienceDialog();
        View content = dialog.findViewById(R.id.contentView);
        waitUntil("the place", () -> content.getVisibility() == View.VISIBLE);
        assertEquals("四季火锅(三里屯店)", text(content, R.id.poiName));
        assertEquals(View.GONE, content.findViewById(R.id.poiDistance).getVisibility());
    }

    @Test
    public void viewerSeesThePlaceWithItsCouponAndReceivesIt() {
        // User 1001 is signed in before the panel opens, so the coupon tap below runs as that
        // user.
        PoiTests.login();
        LocationHelper2.getInstance(RuntimeEnvironment.getApplication()).setCity("北京", "北京", "朝阳区", "110000");
        LivePoiInfoDialogForAudience dialog = open("Place of a live room (viewer)").getAudienceDialog();
        View content = dialog.findViewById(R.id.contentView);
        waitUntil("the place", () -> content.getVisibility() == View.VISIBLE);
        assertEquals("四季火锅(三里屯店)", text(content, R.id.poiName));
        assertEquals("营业时间 11:00-02:00", text(content, R.id.poiTime));
        RecyclerView coupons = content.findViewById(R.id.poiCouponRecycler);
        // The place carries exactly one coupon, and its collect label starts as 收藏.
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals("收藏", text(content, R.id.poi_detail_loc_collect_txt));

        // A tap receives the coupon; a second one opens the received coupon.
        laidOut(coupons).getChildAt(0).performClick();
        // The action label turning to 查看 marks the coupon as received. laidOut is called inside
        // the wait so that the row being read is the rebound one.
        waitUntil("the received coupon", () -> "查看".equals(text(laidOut(coupons).getChildAt(0), R.id.poi_coupon_action_tv)));
        // Activities started by the first tap are cleared so the next read returns the coupon page
        // only, and a second of main-looper time passes before the second tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        coupons.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a real CouponDetailActivity, and the fields below
        // are read from its decor view.
        View page = Robolectric.buildActivity(CouponDetailActivity.class, opened).setup().get().getWindow().getDecorView();
        // The status text being non-empty marks the coupon's details as loaded.
        waitUntil("the coupon", () -> !text(page, R.id.coupon_status).isEmpty());
        assertEquals("已领取", text(page, R.id.coupon_status));
        assertEquals("满100减20", text(page, R.id.coupon_title));
        assertEquals("有效期至 2030-12-31", text(page, R.id.coupon_rule));
        assertEquals("Code: act_6604-66040", text(page, R.id.coupon_code));
    }

    /**
     * The list is measured at most 1920 pixels high and laid out at its measured height, so every
     * row that fits becomes a child. It is laid out again each time rows are read after a change.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void floatingCardPlaysTheRoomAtTheVideoShape() {
        PoiLiveRoomActivity activity = open("Floating live player");
        // Both conditions must hold, a room and a playing player, before the room id and the card
        // size are read.
        waitUntil("the stream", () -> activity.getPlayerCard().getRoom() != null
                && ((LocalLiveService.PlayerView) activity.getPlayerCard().getPlayer()).isPlaying());
        assertEquals(7001L, activity.getPlayerCard().getRoom().id);
        View box = activity.getPlayerCard().getOutBox();
        float density = activity.getResources().getDisplayMetrics().density;
        // The card is 92 dp wide and keeps a 720 by 1280 video shape. At density 1.0 that gives a
        // width of 92 and a height of 92*1280/720 = 163, since the integer division drops the
        // fraction.
        assertEquals((int) (92 * density), box.getLayoutParams().width);
        assertEquals((int) (92 * density) * 1280 / 720, box.getLayoutParams().height);

        // Tapping the close text hides the card and releases its player, so getPlayer returns
        // null.
        AppTestSupport.findText(box, "关闭", false).performClick();
        assertEquals(View.GONE, box.getVisibility());
        assertNull(activity.getPlayerCard().getPlayer());
    }
}
