/*
 * Launches the call screen with its beauty panel and reads what is put on the call's video from
 * the rtc manager's composer nodes. Defaults arrive for the two beauty options and one makeup.
 * Dragging the Whiten bar to 15% and picking Blush on the makeup tab change the nodes, and a
 * second launch keeps the whiten value. LocalData is reset before each test.
 */
package com.soltanor.android.rtc.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.tools.beautycore.views.BeautySeekBar;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The call beauty panel from the launcher: the server's beauty categories, and a chosen option put on the call's video. */
@RunWith(RobolectricTestRunner.class)
public class CallBeautyPanelTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    private static RecyclerView options(AVCallActivity activity) {
        // Measured at exactly 1080 wide and at most 400 high, then laid out, so option rows exist
        // as children.
        RecyclerView list = activity.findViewById(R.id.beauty_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static List<String> optionNames(AVCallActivity activity) {
        RecyclerView list = options(activity);
        List<String> names = new ArrayList<>();
        // Reads only the rows laid out as children, which are the options the panel currently
        // shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.beauty_name)).getText().toString());
        }
        return names;
    }

    /** The packages on the call's video, by folder name, each with its node values, sorted. */
    private static List<String> onTheCall(AVCallActivity activity) {
        List<String> packages = new ArrayList<>();
        for (Map.Entry<String, Map<String, Float>> node
                : ((CallRtcManager) activity.getPresenter().getRtcManager()).getComposerNodes().entrySet()) {
            // Folder name plus the map's toString, for example "x2{whiten=0.3}".
            packages.add(new File(node.getKey()).getName() + node.getValue());
        }
        // A null comparator sorts in natural order, so comparisons do not depend on the map's
        // iteration order.
        packages.sort(null);
        return packages;
    }

    private static void waitFor(String what, AVCallActivity activity, java.util.function.BooleanSupplier done) {
        try {
            AppTestSupport.idleUntil(what, done);
        } catch (AssertionError e) {
            // Rethrows with the current nodes attached, so a timeout shows what actually reached
            // the call.
            throw new AssertionError(what + "; on the call: " + onTheCall(activity), e);
        }
    }

    @Test
    public void beautyValuesAndChosenMakeupGoOnTheCall() {
        AVCallActivity activity = AppTestSupport.launchEntry("Call beauty panel");
        TabLayout tabs = activity.findViewById(R.id.beauty_tabs);
        // Waits for both tabs and both beauty options before reading names.
        AppTestSupport.idleUntil("categories", () -> tabs.getTabCount() == 2 && optionNames(activity).size() == 2);
        assertEquals(Arrays.asList("Smooth", "Whiten"), optionNames(activity));
        // The expected defaults, already in sorted order: the two beauty nodes, then the lipstick
        // makeup.
        List<String> defaults = Arrays.asList("x1{smooth=0.6}", "x2{whiten=0.3}", "xm1{lip=0.5}");
        waitFor("defaults on the call", activity, () -> onTheCall(activity).equals(defaults));

        // Whiten dragged to 15%: on the call now, and again when the panel opens anew.
        options(activity).getChildAt(1).performClick();
        // Lets timed work after the click, up to 300 ms, run so the seek bar reflects Whiten.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(300));
        BeautySeekBar bar = activity.findViewById(R.id.beauty_seek_bar);
        // A track 100 pixels wide between the paddings, so each pixel is 1%.
        bar.layout(0, 0, bar.getPaddingLeft() + 100 + bar.getPaddingRight(), 40);
        // Lifting at paddingLeft + 15 sets 15 of 100, which shows on the call as whiten=0.15.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getPaddingLeft() + 15, 20, 0));
        waitFor("whiten at 15%", activity, () -> onTheCall(activity).contains("x2{whiten=0.15}"));

        // The second tab is makeup; idling lets the option list switch.
        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("No makeup", "Lipstick", "Blush"), optionNames(activity));
        // Child 2 is "Blush", and its node goes on with value 0.4.
        options(activity).getChildAt(2).performClick();
        waitFor("blush on the call", activity, () -> onTheCall(activity).contains("xm2{blush=0.4}"));

        // A fresh launch should still put the dragged whiten value of 0.15 on the call.
        AVCallActivity again = AppTestSupport.launchEntry("Call beauty panel");
        waitFor("kept values on the call", again, () -> onTheCall(again).contains("x2{whiten=0.15}"));
    }
}
