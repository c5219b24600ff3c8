/*
 * Launches the older long video page and checks its window: the keep-screen-on flag is set, the
 * decor background is solid black, and the fragment in the content container is a
 * LongVideoPlayFragment.
 */
package com.ss.android.ugc.aweme.longvideonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.ss.android.ugc.aweme.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongVideoActivityTest {

    @Test
    public void theOlderPageIsADarkWindowKeptOnAroundItsPlayFragment() {
        LongVideoActivity page = AppTestSupport.launchEntry("Long video (older page)");
        // The flag is tested as one bit, so other window flags set alongside it do not affect the
        // check.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(Color.BLACK, ((ColorDrawable) page.getWindow().getDecorView().getBackground()).getColor());
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LongVideoPlayFragment);
    }
}
