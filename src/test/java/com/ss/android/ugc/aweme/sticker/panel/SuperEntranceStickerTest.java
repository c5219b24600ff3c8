/*
 * Launches the super-entrance camera entry from reset local data and waits through idleUntil for
 * the applied-sticker label to read "Sunglasses". While a sticker is applied, "Pick a prop" must
 * be absent. Clicking "Clear prop" must bring it back, reset the label to the clear string and
 * leave no selected effect.
 */
package com.ss.android.ugc.aweme.sticker.panel;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera opened by the super entrance: its sticker is downloaded and applied; the prop row clears it. */
@RunWith(RobolectricTestRunner.class)
public class SuperEntranceStickerTest {
    @Test
    public void entranceStickerIsAppliedAndThePropRowClearsIt() {
        LocalData.reset();
        StickerPanelActivity activity = launchEntry("Stickers: super entrance");
        View root = activity.stickerView.getRoot();
        // The applied sticker's name is the first child of the sticker view's root.
        TextView applied = (TextView) ((android.view.ViewGroup) root).getChildAt(0);
        // contentEquals compares with the label's CharSequence as it is, without turning it into a
        // String.
        idleUntil("entrance sticker applied", () -> "Sunglasses".contentEquals(applied.getText()));
        assertNull(findText(root, "Pick a prop", true));

        findText(root, "Clear prop", true).performClick();
        // Waits for the prop prompt to come back before reading the label, so the clear has been
        // handled.
        idleUntil("sticker cleared", () -> findText(root, "Pick a prop", true) != null);
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.sticker_clear), applied.getText().toString());
        assertNull(activity.stickerView.getRequiredDependencies().getStickerDataManager().getSelectedEffect());
    }
}
