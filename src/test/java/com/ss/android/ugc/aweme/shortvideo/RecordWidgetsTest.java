/*
 * Checks two record-page widgets on a plain Robolectric activity. A pager with scrolling turned
 * off must refuse a down event both when intercepting and when handling it. A text view must
 * switch its typeface as its font type string changes.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ss.android.ugc.aweme.shortvideo.ui.AwemeMusicViewPager;
import com.ss.android.ugc.cut_ui_impl.widget.AVTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small widgets of the record and edit pages: a pager that can be locked, font-aware text. */
@RunWith(RobolectricTestRunner.class)
public class RecordWidgetsTest {
    @Test
    public void lockedPagerTakesNoSwipeAndTextTakesItsFontScene() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AwemeMusicViewPager pager = new AwemeMusicViewPager(activity);
        long now = SystemClock.uptimeMillis();
        // One down event at (10, 10) with no meta state is enough: a locked pager must answer
        // false even to the first touch of a gesture.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        pager.setNoScroll(true);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        AVTextView text = new AVTextView(activity);
        text.setFontType("bold");
        assertEquals(Typeface.DEFAULT_BOLD, text.getTypeface());
        // Switching back from "bold" checks that "regular" also resets the face instead of keeping
        // the previous one.
        text.setFontType("regular");
        assertEquals(Typeface.DEFAULT, text.getTypeface());
    }
}
