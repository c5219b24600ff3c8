/*
 * Tests the progress dialog that the music progress page opens. Its text starts at 40 percent, a
 * lower value does not move it back, and a higher value updates it. One tap on the cancel icon
 * both dismisses the dialog and finishes the page.
 */
package com.ss.android.ugc.aweme.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.tools.MusicProgressActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cancelable progress dialog, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CancelableProgressDialogTest {
    @Test
    public void progressOnlyGrowsAndCancelClosesTheDialogAndThePage() {
        MusicProgressActivity activity = ToolsTesting.open("Music progress dialog");
        TextView text = activity.dialog.findViewById(R.id.progress_text);
        assertEquals("Processing 40%", text.getText().toString());
        // 20 is below the 40 already shown, so the text must stay "Processing 40%": progress only
        // goes up.
        activity.dialog.setProgress(20);
        assertEquals("Processing 40%", text.getText().toString());
        // 75 is above 40, so the text follows it to "Processing 75%".
        activity.dialog.setProgress(75);
        assertEquals("Processing 75%", text.getText().toString());

        View cancel = activity.dialog.findViewById(R.id.iv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // A single click has to close the dialog and also start finishing the host activity.
        cancel.performClick();
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
