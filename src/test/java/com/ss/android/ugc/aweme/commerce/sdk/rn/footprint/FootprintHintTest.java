/*
 * Drags the preview page's pull-to-refresh layout with made-up touch events and checks that a
 * footprint hint appears in white text while pulled and is gone once released. The touch helper
 * builds, dispatches and recycles one event per call, so a gesture is a sequence of calls.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewActivity;
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout;
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class FootprintHintTest {
    /**
     * The hint is found by this exact text, so any change to its wording must be made here too.
     */
    private static final String HINT = "Pull down for the goods you viewed";

    @Test
    public void pullingThePreviewDownShowsTheFootprintHintUntilReleased() {
        CommerceDetail detail = new CommerceDetail("launcher", "click_launcher", 0L);
        detail.setPromotionId("3001");
        detail.setProductId("8001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("model", detail);
        PreviewActivity page = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Dragging before the data loads would pull an unfinished layout, so the shipping line is
        // waited for first.
        idleUntil("the goods item's extra data", () -> findText(root, "浙江杭州 · 包邮", true) != null);
        PtrFrameLayout layout = page.findViewById(R.id.preview_ptr_layout);
        assertNull(findText(root, HINT, true));

        // A press at y 10 then moves to 100 and 200: a 190 px pull, about 63 dp at xxhdpi's 3 px
        // per dp.
        touch(layout, MotionEvent.ACTION_DOWN, 10f);
        touch(layout, MotionEvent.ACTION_MOVE, 100f);
        touch(layout, MotionEvent.ACTION_MOVE, 200f);
        TextView hint = findText(root, HINT, true);
        assertNotNull(hint);
        assertEquals(Color.WHITE, hint.getCurrentTextColor());

        touch(layout, MotionEvent.ACTION_UP, 200f);
        // Releasing removes the hint from the view tree, not just hides its text.
        assertNull(findText(root, HINT, true));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; x stays at 100 and no meta keys are held.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100f, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since the event is not used again.
        event.recycle();
    }
}
