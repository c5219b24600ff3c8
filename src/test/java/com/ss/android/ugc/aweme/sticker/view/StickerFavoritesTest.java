/*
 * Checks the favorites tab's sign-in gate. With the user signed out, tapping the third tab shows a
 * sign-in toast and leaves tab 0 selected. After a login, the same tap selects the tab and its
 * grid shows one favorite, "Bunny". Sign-out runs before and after each test so the shared user
 * manager state does not leak between tests.
 */
package com.ss.android.ugc.aweme.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import com.ss.android.ugc.aweme.user.UserManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sticker panel's favorites tab: for a signed-in user it shows the favorite stickers. */
@RunWith(RobolectricTestRunner.class)
public class StickerFavoritesTest {
    @Before
    public void setUp() {
        LocalData.reset();
        UserManager.inst().logout();
    }

    @After
    public void tearDown() {
        UserManager.inst().logout();
    }

    /**
     * Finds the grid through a fragment matched by simple class name that is resumed and has a
     * view, taking that view's first child. It returns null until such a fragment is on screen,
     * which lets the wait below poll it.
     */
    private static RecyclerView favoritesGrid(StickerPanelActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("FavoriteFragment") && fragment.isResumed()
                    && fragment.getView() != null) {
                return (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void favoritesTabNeedsSignInThenShowsTheFavorites() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers");
        TabLayout tabs = activity.findViewById(R.id.tab_sticker_name);
        AppTestSupport.idleUntil("tabs", () -> tabs.getTabCount() == 3);
        View favorites = tabs.getTabAt(2).customView;

        favorites.performClick();
        // 100 ms of looper time lets the toast and any tab change settle before the test checks
        // that the tab did not switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getString(R.string.sticker_favorite_sign_in), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tabs.getSelectedTabPosition());

        // A blank User is enough to pass the sign-in check for the tab.
        UserManager.inst().login(new User());
        favorites.performClick();
        AppTestSupport.idleUntil("favorites", () -> favoritesGrid(activity) != null
                && favoritesGrid(activity).getChildCount() == 1);
        assertEquals("Bunny", favoritesGrid(activity).getChildAt(0).getContentDescription());
        assertTrue(tabs.getTabAt(2).isSelected());
    }
}
