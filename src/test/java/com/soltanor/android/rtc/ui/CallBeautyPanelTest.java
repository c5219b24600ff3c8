package com.soltanor.android.rtc.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        RecyclerView list = activity.findViewById(R.id.beauty_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static List<String> optionNames(AVCallActivity activity) {
        RecyclerView list = options(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.beauty_name)).getText().toString());
        }
        return names;
    }

    /** The packages on the call's video, by folder name. */
    private static List<String> onTheCall(AVCallActivity activity) {
        List<String> packages = new ArrayList<>();
        for (String path : ((CallRtcManager) activity.getPresenter().getRtcManager()).getComposerNodes().keySet()) {
            packages.add(new File(path).getName());
        }
        return packages;
    }

    private static void waitFor(String what, AVCallActivity activity, java.util.function.BooleanSupplier done) {
        try {
            AppTestSupport.idleUntil(what, done);
        } catch (AssertionError e) {
            throw new AssertionError(what + "; on the call: " + onTheCall(activity), e);
        }
    }

    @Test
    public void chosenMakeupReplacesTheDefaultOnTheCall() {
        AVCallActivity activity = AppTestSupport.launchEntry("Call beauty panel");
        TabLayout tabs = activity.findViewById(R.id.beauty_tabs);
        AppTestSupport.idleUntil("categories", () -> tabs.getTabCount() == 2 && optionNames(activity).size() == 2);
        assertEquals(Arrays.asList("Smooth", "Whiten"), optionNames(activity));
        waitFor("defaults on the call", activity, () -> onTheCall(activity).size() >= 3);
        assertEquals(Arrays.asList("x1", "x2", "xm1"), onTheCall(activity));

        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("No makeup", "Lipstick", "Blush"), optionNames(activity));
        options(activity).getChildAt(2).performClick();
        waitFor("blush on the call", activity, () -> onTheCall(activity).contains("xm2"));
        assertEquals(Arrays.asList("x1", "x2", "xm2"), onTheCall(activity));
    }
}
