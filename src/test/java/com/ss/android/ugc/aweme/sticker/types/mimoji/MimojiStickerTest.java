/*
 * Covers the avatar sticker's face-scan panel under Robolectric. A helper launches the avatar
 * entry, taps its only grid item and waits for the scan hint. The main test checks the waiting
 * hint and a count of 0, and then the no-face toast. It then makes an avatar, which is applied and
 * raises the count to 1, and updates it to a new effect id while the count stays at 1. Finally it
 * closes the panel by clearing and reopens it to find the avatar counted again. The second test
 * edits the local effects data so the first moji resource cannot be fetched, and expects a
 * download-failure toast, the loader hidden and no avatar.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.await;
import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An avatar sticker opens the face-scan panel, where an avatar is made, applied, kept on the device and updated. */
@RunWith(RobolectricTestRunner.class)
public class MimojiStickerTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Both tests open the sticker through here, and the first wait only passes when the grid lists
     * exactly one item, named "Avatar".
     */
    private static StickerPanelActivity openAvatarSticker() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers: avatar");
        await(() -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 1);
        assertEquals("Avatar", shownGrid(activity).getChildAt(0).getContentDescription());
        shownGrid(activity).getChildAt(0).performClick();
        await(() -> activity.findViewById(R.id.scan_face_hint).isShown());
        return activity;
    }

    @Test
    public void avatarIsMadeFromTheScanAppliedKeptAndUpdated() {
        StickerPanelActivity activity = openAvatarSticker();
        TextView hint = activity.findViewById(R.id.scan_face_hint);
        TextView avatars = activity.findViewById(R.id.scan_face_avatars);
        assertEquals(activity.getString(R.string.scan_face_hint_waiting), hint.getText().toString());
        assertEquals(activity.getString(R.string.mimoji_avatar_count, 0), avatars.getText().toString());
        // No face comes to the camera: after a while the user is told.
        await(() -> activity.getString(R.string.ar_link_no_face_toast).equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.scan_face_create).performClick();
        // The applied sticker's name is read from the first child of the sticker view's root.
        TextView applied = (TextView) ((android.view.ViewGroup) activity.stickerView.getRoot()).getChildAt(0);
        await(() -> "Avatar (base)".contentEquals(applied.getText()));
        await(() -> activity.getString(R.string.mimoji_avatar_count, 1).contentEquals(avatars.getText()));
        View update = activity.findViewById(R.id.scan_face_update);
        assertEquals(true, update.isEnabled());

        // The first avatar is rebuilt from the resources listed now; it stays the one avatar.
        String made = activity.getMimoji().getStickerList().get(0).getEffect().getEffectId();
        update.performClick();
        // Both conditions must hold, a changed id and a hidden loading view, so the count is read
        // only after the update has finished.
        await(() -> !made.equals(activity.getMimoji().getStickerList().get(0).getEffect().getEffectId())
                && activity.findViewById(R.id.scan_face_loading).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.mimoji_avatar_count, 1), avatars.getText().toString());

        // Another sticker, or none, closes the panel (and its wait for a face).
        activity.findViewById(R.id.img_clear_sticker).performClick();
        await(() -> !hint.isShown());

        // Opened again, the sticker finds the avatar on the device.
        StickerPanelActivity again = openAvatarSticker();
        TextView kept = again.findViewById(R.id.scan_face_avatars);
        await(() -> again.getString(R.string.mimoji_avatar_count, 1).contentEquals(kept.getText()));
        again.findViewById(R.id.img_clear_sticker).performClick();
        await(() -> !again.findViewById(R.id.scan_face_hint).isShown());
    }

    @Test
    public void avatarWhoseResourceCannotBeFetchedIsNotMade() {
        // The first entry of moji_resources in the local effects data is pointed at a package that
        // does not exist before the panel opens, so creating an avatar fails at the download.
        LocalData.state("effects/effects.json").getAsJsonObject().getAsJsonArray("moji_resources").get(0)
                .getAsJsonObject().addProperty("url", "https://effect.local/effect/package/no_such.zip");
        StickerPanelActivity activity = openAvatarSticker();
        activity.findViewById(R.id.scan_face_create).performClick();
        await(() -> activity.getString(R.string.mimoji_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.scan_face_loading).getVisibility());
        TextView avatars = activity.findViewById(R.id.scan_face_avatars);
        assertEquals(activity.getString(R.string.mimoji_avatar_count, 0), avatars.getText().toString());
        activity.findViewById(R.id.img_clear_sticker).performClick();
        await(() -> !activity.findViewById(R.id.scan_face_hint).isShown());
    }
}
