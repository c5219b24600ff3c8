/*
 * Robolectric tests for the text-token share screen. `open` copies the launcher entry's extras
 * into the intent and can override the share text. The dialog keeps its action disabled until the
 * token is ready. It then shows the token spaced out and copies the share text with the token
 * filled in. The last test drives `TextTokenShare` directly with a proxy view to check which
 * thread its reply arrives on.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.share.basic.texttoken.TextTokenContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextTokenShareDialogTest {
    private TextTokenShareActivity open(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextTokenShareActivity.class);
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == TextTokenShareActivity.class) {
                intent.putExtras(entry.arguments);
            }
        }
        // A null text keeps whatever text the launcher extras carry. A non-null text replaces it
        // under `EXTRA_TEXT`.
        if (text != null) {
            intent.putExtra(TextTokenShareActivity.EXTRA_TEXT, text);
        }
        return Robolectric.buildActivity(TextTokenShareActivity.class, intent).setup().get();
    }

    @Test
    public void thePasswordIsShownSpacedAndTheShareTextCopied() {
        TextTokenShareActivity activity = open(null);
        Button action = activity.dialog.findViewById(R.id.text_token_action);
        assertFalse(action.isEnabled());
        assertEquals("Paste it in WeChat", action.getText().toString());

        // The token is fetched asynchronously, and the action turns on only when it is ready.
        AppTestSupport.idleUntil(action::isEnabled);
        String shown = activity.dialog.getShownText().toString();
        // The pattern requires 11 letters or digits with a space between each pair, for example "a
        // 1 b 2 c 3 d 4 e 5 f", which is 21 characters.
        assertTrue(shown, shown.matches("([A-Za-z0-9] ){10}[A-Za-z0-9]"));
        String token = shown.replace(" ", "");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The default share text has its placeholder replaced by the token wrapped in "##".
        assertEquals(" shared a video: open the app to see it ##" + token + "##", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: paste it to a friend", ((TextView) activity.dialog.findViewById(R.id.text_token_status)).getText().toString());

        // Pressing the action finishes the activity once the looper has run the click.
        action.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShareTextWithoutPlaceholderIsReplacedByThePasswordAlone() {
        TextTokenShareActivity activity = open("look at this");
        Button action = activity.dialog.findViewById(R.id.text_token_action);
        AppTestSupport.idleUntil(action::isEnabled);
        String token = activity.dialog.getShownText().toString().replace(" ", "");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text with no placeholder is dropped, and only "##token##" is copied.
        assertEquals("##" + token + "##", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theCommandReplyReachesTheViewOnTheMainThread() {
        List<Thread> asked = new CopyOnWriteArrayList<>();
        // The proxy records the calling thread for each `isViewActive` call and answers false.
        // `add` always returns true, so the condition holds and `FALSE` is returned. Every other
        // method returns null.
        TextTokenContract.TextTokenView view = (TextTokenContract.TextTokenView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TextTokenContract.TextTokenView.class},
                (proxy, method, args) -> method.getName().equals("isViewActive") && asked.add(Thread.currentThread()) ? Boolean.FALSE : null);
        TextTokenShare share = new TextTokenShare(view, new ShareData("https://www.example.com/v", "$token$"));
        share.prepare();
        AppTestSupport.idleUntil(() -> !asked.isEmpty());
        // Disposed once the first call is seen. That call's thread must be the main looper's
        // thread.
        share.dispose();
        assertEquals(Looper.getMainLooper().getThread(), asked.get(0));
    }
}
