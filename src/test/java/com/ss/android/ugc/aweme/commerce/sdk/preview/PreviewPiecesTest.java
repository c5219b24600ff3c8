/*
 * Opens single pieces of the preview page through their launcher entries, each hosted in
 * PreviewPiecesActivity, and checks them: the full-reduction sheet's confirm, the collect tip's
 * text from stored shop settings, copying the title, and the live mini-player. open finds an entry
 * by label and builds its screen with the entry's arguments. The live room is set through
 * LocalLiveService before opening and cleared after each test, since the mini-player's visibility
 * follows it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.host.LocalLiveService;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class PreviewPiecesTest {
    /**
     * Takes the first entry whose label equals the given one; the cast assumes that entry's screen
     * is PreviewPiecesActivity, and an unknown label fails with an AssertionError naming it.
     */
    private static PreviewPiecesActivity open(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                // The entry's arguments go in as extras, so the screen starts as it would from the
                // launcher.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
                return (PreviewPiecesActivity) Robolectric.buildActivity(entry.screen, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    @After
    public void leaveRoom() {
        // Leaving the room after each test keeps the next test from starting inside one.
        LocalLiveService.getInstance().enterRoom(null);
    }

    @Test
    public void theFullReductionSheetsConfirmOpensItsPage() {
        PreviewPiecesActivity activity = open("Goods preview: full reduction");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_view).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        // The URL is searched in the extras' string form, so the check passes whatever key holds
        // it.
        assertTrue(page.getExtras().toString().contains("https://shop.example/activity/full-reduction/3001"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCollectTipShowsTheShopSettingsTextUntilConfirmed() {
        // the shop settings as the server sent them
        RuntimeEnvironment.getApplication().getSharedPreferences("commerce_settings", Context.MODE_PRIVATE).edit()
                .putString("shop_settings", "{\"shop_anchor_v3_collect_tip_text\":\"收藏商品，下次更好找\"}").commit();
        open("Goods detail: collect tip");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "收藏商品，下次更好找"));
        dialog.findViewById(R.id.search_anchor_collect_tip_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyingTheTitlePutsItOnTheClipboardAndSaysSo() {
        PreviewPiecesActivity activity = open("Goods preview: copy the title");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens on opening the entry, with no tap, so the clipboard is checked straight
        // away.
        assertEquals("山茶花护手霜 三支装", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "商品名已复制，可粘贴到淘宝搜索"));
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Room room() {
        Room room = new Room();
        // Room 42 with a stream 720 wide and 1280 tall, a portrait shape.
        room.id = 42L;
        room.multiStreamData = "{\"width\":720,\"height\":1280}";
        return room;
    }

    @Test
    public void theLiveMiniPlayerPlaysTheRoomAtItsVideosShapeUntilClosed() {
        LocalLiveService.getInstance().enterRoom(room());
        PreviewPiecesActivity activity = open("Goods preview: live mini-player (in a live room)");
        // Running the main looper lets posted work set the player's size and start it.
        shadowOf(Looper.getMainLooper()).idle();
        // The view path is content, root, drag view, outer box, player container, player.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup dragView = (ViewGroup) root.getChildAt(0);
        ViewGroup outBox = (ViewGroup) dragView.getChildAt(0);
        assertEquals(View.VISIBLE, dragView.getVisibility());
        // a portrait stream: 92 dp wide, as tall as the video's shape gives (xxhdpi: 3 px a dp)
        assertEquals(276, outBox.getLayoutParams().width);
        // 276 * 1280 / 720 is 353280 / 720, which integer division makes 490.
        assertEquals(276 * 1280 / 720, outBox.getLayoutParams().height);
        // the first time, a hint says what a tap does
        assertNotNull(findText(outBox, "点击小窗回到直播间"));
        ViewGroup container = (ViewGroup) outBox.getChildAt(0);
        assertTrue(container.getChildAt(0) instanceof LocalLiveService.PlayerView);
        assertTrue(((LocalLiveService.PlayerView) container.getChildAt(0)).isPlaying());
        // Child 1 of the drag view is the close control.
        dragView.getChildAt(1).performClick();
        assertEquals(View.GONE, dragView.getVisibility());
        // Closing also removes the player from its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theLiveMiniPlayerStopsOnceTheRoomIsLeft() {
        LocalLiveService.getInstance().enterRoom(room());
        PreviewPiecesActivity activity = open("Goods preview: live mini-player (in a live room)");
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup dragView = (ViewGroup) root.getChildAt(0);
        // Three seconds with the room still entered: the view stays shown past the first
        // two-second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, dragView.getVisibility());
        LocalLiveService.getInstance().enterRoom(null);
        // the room is checked every two seconds
        waitFor(() -> dragView.getVisibility() == View.GONE);
    }
}
