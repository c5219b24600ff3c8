/*
 * Drives the pay number pad on its host page. The first test sends key codes straight into the
 * keyboard view and reads the text view the host shows. The second test rebuilds the page to check
 * that the pad is created again.
 */
package com.android.ttcjpaysdk.view;

import static com.ss.android.ugc.aweme.commerce.StoreTests.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.StoreEntries;
import com.ss.android.ugc.aweme.commerce.StoreHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayKeyboardTest {
    @Test
    public void keysTypeDigitsDeleteAndTheCloseKeyOnlyWhenEnabled() {
        Activity activity = launchEntry("Pay number pad");
        TTCJPayKeyboardView keyboard = activity.findViewById(R.id.store_pay_keyboard);
        TextView input = activity.findViewById(R.id.store_host_result);
        // The pad has twelve keys.
        assertEquals(12, keyboard.getKeyboard().getKeys().size());

        keyboard.onKey('1', null);
        keyboard.onKey('2', null);
        // "12" becomes "1" after delete, and typing 3 then gives "13".
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        keyboard.onKey('3', null);
        // Key code -10 is ignored while the close key is not enabled, so the text stays "13".
        keyboard.onKey(-10, null);
        assertEquals("13", input.getText().toString());
        keyboard.enableCloseKey();
        keyboard.onKey(-10, null);
        // Once enabled, the same code appends "X".
        assertEquals("13X", input.getText().toString());

        keyboard.showAlternateKeyboard();
        // On the alternate keyboard, the done code -4 finishes the page.
        keyboard.onKey(-4, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePadIsBuiltAgainWhenThePageIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHostActivity.class)
                .putExtras(StoreEntries.screen(StoreHostActivity.SCREEN_PAY_KEYBOARD));
        ActivityController<StoreHostActivity> page = Robolectric.buildActivity(StoreHostActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from the same intent.
        page.recreate();
        assertNotNull(page.get().findViewById(R.id.store_pay_keyboard));
    }
}
