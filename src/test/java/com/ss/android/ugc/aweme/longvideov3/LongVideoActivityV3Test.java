/*
 * Exercises the series page under Robolectric. Opened from the launcher, it loads six episodes and
 * starts on the first. Picking episode 4 in the episode list changes the title, the time label's
 * format and width, and the pay tip. The collect button toggles its label on click. A second test
 * opens the page with an album id whose load fails and checks that the title shows the load-failed
 * text.
 */
package com.ss.android.ugc.aweme.longvideov3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongVideoActivityV3Test {

    @Test
    public void theSeriesListsItsEpisodesAndAPaidOneShowsTheTip() {
        LongVideoActivityV3 activity = AppTestSupport.openFromLauncher(LongVideoActivityV3.class);
        AppTestSupport.idleUntil(() -> activity.episodeWidget.getEpisodes().size() == 6);
        TextView title = activity.findViewById(R.id.long_video_title);
        TextView label = activity.seekBar.getTimeLabel();
        assertEquals("1. The arrival", title.getText().toString());
        assertEquals("00:00", label.getText().toString());
        assertEquals(View.GONE, activity.payTip.getVisibility());

        // The episode list is measured and laid out by hand so its view holders exist for
        // findViewHolderForAdapterPosition.
        activity.episodeWidget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.episodeWidget.layout(0, 0, 1080, 1920);
        activity.episodeWidget.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4. The storm", title.getText().toString());
        // Episode 4's label changes from minutes and seconds to hours, minutes and seconds, and
        // the pay tip shows for it.
        assertEquals("00:00:00", label.getText().toString());
        assertEquals(View.VISIBLE, activity.payTip.getVisibility());
        Paint paint = new Paint();
        paint.setTextSize(label.getTextSize());
        // The label is resized to fit its new text: the width of "00:00:00" at the label's text
        // size, truncated to int, plus 1 dp in pixels.
        assertEquals((int) paint.measureText("00:00:00") + UnitUtils.dp2px(1.0), label.getLayoutParams().width);

        TextView collect = activity.findViewById(R.id.long_video_collect);
        assertEquals("Collect", collect.getText().toString());
        collect.performClick();
        // The label changes at once, with no idling of the looper in between.
        assertEquals("Collected", collect.getText().toString());
    }

    @Test
    public void aSeriesTheServerRefusesSaysItCouldNotLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LongVideoActivityV3.class)
                .putExtra(LongVideoActivityV3.EXTRA_ALBUM_ID, "0000");
        LongVideoActivityV3 activity = Robolectric.buildActivity(LongVideoActivityV3.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.long_video_title);
        // The title gets text only once the load has ended, so the wait is for any text at all.
        AppTestSupport.idleUntil(() -> title.length() > 0);
        assertEquals(activity.getString(R.string.long_video_load_failed), title.getText().toString());
    }
}
