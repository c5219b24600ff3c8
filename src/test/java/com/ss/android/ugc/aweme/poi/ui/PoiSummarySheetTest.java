/*
 * Drives the summary sheet hosted in PoiPanelActivity against the local test server, which setUp
 * resets before each test so that collect counts and logins start fresh. Each test opens a
 * launcher entry and finds the sheet fragment by its "small_modal" tag. It then polls with
 * waitUntil until the sheet's container is visible before it touches any view. The tests cover
 * collecting while signed in, tapping actions while signed out, and a successful publish event
 * that arrives while the host page is stopped.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.keva.Keva;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.ui.detail.bubble.BubbleManager;
import com.ss.android.ugc.aweme.shortvideo.event.PublishStatusEvent;
import com.ss.android.ugc.aweme.user.UserManager;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The POI summary sheet, opened from the launcher as a video page would open it. */
@RunWith(RobolectricTestRunner.class)
public class PoiSummarySheetTest {
    @Before
    public void setUp() {
        // The reset is needed because the collect test writes to the server's poi/poi.json state,
        // and a later run would otherwise start from a count that was already raised.
        PoiTests.resetServer();
    }

    @Test
    public void sheetShowsThePlaceAndCollectsIt() {
        // Logging in first lets the collect tap reach the server; the signed-out test shows that
        // the same tap opens the login page instead.
        PoiTests.login();
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Place summary sheet", PoiPanelActivity.class);
        PoiDetailSmallModalViewDialogFragment sheet =
                (PoiDetailSmallModalViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("small_modal");
        // The sheet loads the place asynchronously, so reading the title before the container is
        // visible would find empty text.
        waitUntil("the place", () -> sheet.getContainerLayout().getVisibility() == View.VISIBLE);
        View root = sheet.requireView();
        assertEquals("鼎泰丰(新天地店)", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.poi_rank_number)).getText().toString());
        assertEquals("人均 ¥150", ((TextView) root.findViewById(R.id.price)).getText().toString());
        TextView hint = root.findViewById(R.id.hint);
        assertEquals("收藏", hint.getText().toString());

        root.findViewById(R.id.action_container).performClick();
        // Polls the server-side state of the first POI rather than the UI, so the hint assertion
        // below runs only after the collect request has been answered and the count reads 2401.
        waitUntil("the collect answer", () -> "2401".equals(com.bytedance.ies.ugc.aweme.network.local.LocalData
                .state("poi/poi.json").getAsJsonObject().getAsJsonArray("pois").get(0).getAsJsonObject()
                .getAsJsonObject("poi_info").get("collect_count").getAsString()));
        assertEquals("已收藏", hint.getText().toString());

        // Within a day of a collect, the reminder to collect a place does not show.
        waitUntil("the collect kept", () -> Keva.getRepo("poi_repo").getLong("collect_action_latest_time", 0L) > 0);
        // Resets the bubble manager before the reminder entry opens, so state left from earlier in
        // this test does not decide whether the reminder shows; only the stored collect time
        // should.
        BubbleManager.getInstance().reset();
        PoiPanelActivity reminder = PoiTests.openLauncherEntry("Reminder to collect a place", PoiPanelActivity.class);
        // Advances the main looper by half a second so that any delayed reminder gets its chance
        // to appear before the search for its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(AppTestSupport.findText(reminder.getWindow().getDecorView(), reminder.getString(R.string.poi_favourite_tomorrow), false));
    }

    @Test
    public void signedOutTapsInSheetsOpenTheLoginPage() {
        UserManager.inst().logout();
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Place summary sheet", PoiPanelActivity.class);
        PoiDetailSmallModalViewDialogFragment sheet =
                (PoiDetailSmallModalViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("small_modal");
        waitUntil("the place", () -> sheet.getContainerLayout().getVisibility() == View.VISIBLE);
        sheet.requireView().findViewById(R.id.action_container).performClick();
        // When signed out, the tap starts the login activity instead of collecting;
        // getNextStartedActivity reads that intent from the shadow without running it.
        assertEquals(DYLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PoiPanelActivity rooms = PoiTests.openLauncherEntry("Book a room at a place", PoiPanelActivity.class);
        // The rooms list lives in a dialog, so it is found through the latest dialog rather than
        // through the activity's own views.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.poi_room_list);
        waitUntil("the rooms", () -> list.getAdapter().getItemCount() == 5);
        // The rows are only created once the list is measured and laid out: exactly 1080 wide, up
        // to 1920 tall. That step makes getChildAt(1), the second row and its book button, exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).findViewById(R.id.poi_room_book_button).performClick();
        assertEquals(DYLoginActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPublishEndingWhileThePageIsStoppedClosesEitherSheet() {
        // Each pair holds a launcher entry name and the fragment tag its sheet is added under;
        // both sheets go through the same stop-then-publish steps.
        for (String[] sheet : new String[][]{{"Place summary sheet", "small_modal"}, {"Videos of a place (sheet)", "detail_modal"}}) {
            LauncherActivity.Entry entry = AppTestSupport.entry(sheet[0]);
            ActivityController<PoiPanelActivity> page = Robolectric.buildActivity(PoiPanelActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments)).setup();
            // The page is paused and then stopped, so the success event arrives while the page is
            // not in the foreground.
            page.pause().stop();
            EventBusUtils.post(new PublishStatusEvent(PublishStatusEvent.STATE_SUCCESS));
            // Idling the main looper runs anything the event handler posted before the fragment
            // lookup.
            shadowOf(Looper.getMainLooper()).idle();
            // The tag doubles as the assertion message, so a failure names the sheet that stayed
            // open.
            assertNull(sheet[1], page.get().getSupportFragmentManager().findFragmentByTag(sheet[1]));
        }
    }
}
