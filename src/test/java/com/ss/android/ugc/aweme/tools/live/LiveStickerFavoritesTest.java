/*
 * Drives the live sticker favourites screen opened through launchEntry and checks what it draws. A
 * signed-in user sees the favourite sticker, a divider row, then the stickers used in their
 * videos, and tapping a favourite puts its name in the first view above the list. A signed-out
 * user gets a toast and no list at all. Each test polls with idleUntil until the screen reaches
 * the expected state before asserting.
 */
package com.ss.android.ugc.aweme.tools.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.tools.LiveStickerFavoritesActivity;
import com.ss.android.ugc.aweme.user.UserManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The live panel's sticker favourites: one's favourites, a divider, the stickers used in one's videos; sign-in first. */
@RunWith(RobolectricTestRunner.class)
public class LiveStickerFavoritesTest {
    /**
     * Runs before each test, so every test starts from reset LocalData with a fresh User signed
     * in; the signed-out test logs out again itself.
     */
    @Before
    public void setUp() {
        LocalData.reset();
        UserManager.inst().login(new User());
    }

    @After
    public void tearDown() {
        UserManager.inst().logout();
    }

    /**
     * Depth-first search for the first RecyclerView in child order; returns null when there is
     * none, including for a null view, since instanceof is false for null.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void favouritesThenUsedStickersShow() {
        LiveStickerFavoritesActivity activity = launchEntry("Live sticker favourites");
        View root = activity.findViewById(android.R.id.content);
        // list(root) is searched again on every poll because the list may not exist yet when
        // polling starts; four rows means the favourite, the divider and both used stickers are
        // attached.
        idleUntil("the favourites and the used stickers", () -> list(root) != null && list(root).getChildCount() == 4);
        RecyclerView list = list(root);
        // The favourite (e3), the divider, then the used stickers (e2, e4).
        assertEquals("Bunny", list.getChildAt(0).getContentDescription());
        // The divider row is found by its text, not by a content description.
        assertNotNull(findText(list.getChildAt(1), "Used in your videos", true));
        assertEquals("Sunglasses", list.getChildAt(2).getContentDescription());
        assertEquals("Rain", list.getChildAt(3).getContentDescription());

        // A tap on a favourite applies it: the line above the list names it.
        TextView applied = (TextView) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(0);
        list.getChildAt(0).performClick();
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        idleUntil("the favourite applied", () -> "Bunny".contentEquals(applied.getText()));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndSeesNoList() {
        UserManager.inst().logout();
        LiveStickerFavoritesActivity activity = launchEntry("Live sticker favourites");
        idleUntil("the sign-in request", () -> "Sign in to keep favourite stickers".equals(ShadowToast.getTextOfLatestToast()));
        // No RecyclerView anywhere under the content view means the list was never built for a
        // signed-out user.
        assertNull(list(activity.findViewById(android.R.id.content)));
    }
}
