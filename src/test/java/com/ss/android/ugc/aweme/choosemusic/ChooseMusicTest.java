/*
 * Drives the music picker end to end under Robolectric. Each test starts it as the launcher's
 * "Choose music" entry does, taps real views and runs the main looper until the server's answers
 * show. The tests cover the Hot tab and a tapped song coming back as the activity result, a
 * misspelt search offering a correction, favourites needing a signed-in user and picking up songs
 * added from the Hot tab, and the library screen started for a result. Sign-in and LocalData are
 * shared between tests, so the @After method resets both.
 */
package com.ss.android.ugc.aweme.choosemusic;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.activity.OnlineMusicFragmentActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import com.ss.android.ugc.aweme.choosemusic.fragment.HotMusicListFragment;
import com.ss.android.ugc.aweme.choosemusic.popup.AddedToFavoritesPopup;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.choosemusic.fragment.CollectMusicFragment;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Choose music" from the launcher: the tabs list the server's music, a search corrects a typo, a tap picks, a favourite is told by a popup. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMusicTest {
    /**
     * Runs after each test, pass or fail, so a sign-in or a LocalData change made in one test does
     * not carry into the next.
     */
    @After
    public void reset() {
        UserManager.inst().logout();
        LocalData.reset();
    }

    /**
     * Looks two levels down the fragment tree: the activity's first fragment, then that fragment's
     * first child, then its children. It returns the first fragment of the given type, or null
     * when none matches. An empty level throws IndexOutOfBoundsException instead of returning
     * null.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(ChooseMusicActivity activity, Class<F> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return (F) page;
            }
        }
        return null;
    }

    /**
     * position is a child index among the laid-out rows, not an adapter position, so it follows
     * the list's order only while the list sits at its top. A missing child throws a
     * NullPointerException.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tools_music_item_title)).getText().toString();
    }

    @Test
    public void theHotTabListsTheMostUsedFirstAndATappedSongGoesBackToTheCaller() {
        ChooseMusicActivity activity = launchEntry("Choose music");
        View root = activity.getWindow().getDecorView();
        // Recommended music appearing shows the first load has answered, so the tabs are ready to
        // tap.
        idleUntil("recommended music", () -> findText(root, "Piano dreams", true) != null);

        findText(root, "Hot", true).performClick();
        HotMusicListFragment hot = page(activity, HotMusicListFragment.class);
        assertNotNull(hot);
        // More than one child is needed because rows 0 and 1 are both read below.
        idleUntil("hot music", () -> hot.mListView.getChildCount() > 1);
        RecyclerView list = hot.mListView;
        assertEquals("Mountain song", title(list, 0));
        assertEquals("Dance floor", title(list, 1));

        // Row 1 is Dance floor. Its use button finishes the picker with that song as the result,
        // and the checks below read the result Robolectric recorded for the activity.
        list.getChildAt(1).findViewById(R.id.tools_music_item_use).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MusicModel picked = (MusicModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ChooseMusicActivity.EXTRA_MUSIC_MODEL);
        assertEquals("m7", picked.getMusicId());
    }

    @Test
    public void aKeywordThatFindsNothingOffersTheNearestTitleWordAndCancelBringsTheTabsBack() {
        ChooseMusicActivity activity = launchEntry("Choose music");
        View root = activity.getWindow().getDecorView();
        EditText field = activity.findViewById(R.id.tools_music_search_edit);
        // ocen finds nothing, so the picker shows the correction row instead of results.
        field.setText("ocen");
        activity.findViewById(R.id.tools_music_search_go).performClick();
        TextView correct = activity.findViewById(R.id.tools_music_correct);
        idleUntil("the correction", () -> correct.isShown());
        assertEquals("No results. Search for \"Ocean\" instead?", correct.getText().toString());

        // Tapping the correction searches again for Ocean and writes that word into the field.
        correct.performClick();
        idleUntil("the corrected search", () -> findText(root, "Ocean drive", true) != null);
        assertEquals("Ocean", field.getText().toString());
        assertTrue(activity.findViewById(R.id.tools_music_search_results).isShown());

        // Cancel clears the field and brings the tabs back in place of the search results.
        activity.findViewById(R.id.tools_music_search_cancel).performClick();
        assertEquals("", field.getText().toString());
        assertTrue(activity.findViewById(R.id.tools_choose_music_tabs).isShown());
    }

    @Test
    public void favouritesAskASignedOutUserToSignInAndFollowWhatIsAddedElsewhere() {
        // This logout runs here as well as in reset, so the first test to run also starts signed
        // out.
        UserManager.inst().logout();
        ChooseMusicActivity activity = launchEntry("Choose music");
        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.tools_music_tab_pager);
        findText(root, "Favourites", true).performClick();
        // While signed out, the Favourites tab does not switch the pager, which stays on page 0.
        assertEquals(0, pager.getCurrentItem());

        User user = new User();
        user.setUid("100");
        // A user with only a uid is enough for the tab to open, and the pager then moves to page
        // 1.
        UserManager.inst().login(user);
        findText(root, "Favourites", true).performClick();
        assertEquals(1, pager.getCurrentItem());
        CollectMusicFragment favourites = page(activity, CollectMusicFragment.class);
        // The favourites list loads three songs for this user, with Guitar solo first.
        idleUntil("favourites", () -> favourites.musicAdapter.getData().size() == 3);
        assertEquals("Guitar solo", favourites.musicAdapter.getData().get(0).getMusic().getMusicName());

        HotMusicListFragment hot = page(activity, HotMusicListFragment.class);
        idleUntil("hot music", () -> hot.mListView.getChildCount() > 1);
        // Row 0 of the Hot list is Mountain song, as the first test shows. Its collect button adds
        // the song to favourites.
        TextView add = hot.mListView.getChildAt(0).findViewById(R.id.tools_music_item_collect);
        add.performClick();
        // The favourites fragment picks up a song added from another tab. Its count goes from 3 to
        // 4, and the new song lands at index 1, after Guitar solo.
        idleUntil("Mountain song among the favourites", () -> favourites.musicAdapter.getData().size() == 4);
        assertEquals("Mountain song", favourites.musicAdapter.getData().get(1).getMusic().getMusicName());
        // The row's collect button now reads Favourited. The newest popup window in the
        // application is the added-to-favourites popup, still showing.
        assertEquals("Favourited", ((TextView) hot.mListView.getChildAt(0).findViewById(R.id.tools_music_item_collect)).getText().toString());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof AddedToFavoritesPopup && popup.isShowing());
    }

    @Test
    public void moreMusicOpensTheLibraryWhosePickGoesBackAndCloseEndsTheSheet() {
        ChooseMusicActivity activity = launchEntry("Choose music");
        activity.findViewById(R.id.tools_choose_music_library).performClick();
        // The library is started for a result with REQUEST_LIBRARY, which is how its pick gets
        // back to the picker.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseMusicActivity.REQUEST_LIBRARY, opened.requestCode);
        // The library is built from the exact intent the picker sent. Its back button finishes
        // only the library.
        OnlineMusicFragmentActivity library = Robolectric.buildActivity(OnlineMusicFragmentActivity.class, opened.intent).setup().get();
        library.findViewById(R.id.tools_online_music_back).performClick();
        assertTrue(library.isFinishing());

        MusicModel song = new MusicModel();
        song.setMusicId("m7");
        // receiveResult matches opened.intent to find the request code. It then hands the picker a
        // RESULT_OK intent carrying a song with id m7, as a pick made in the library would.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new android.content.Intent().putExtra(ChooseMusicActivity.EXTRA_MUSIC_MODEL, song));
        // The picker passes the library's pick on as its own result and finishes.
        assertTrue(activity.isFinishing());
        assertEquals("m7", ((MusicModel) shadowOf(activity).getResultIntent().getSerializableExtra(ChooseMusicActivity.EXTRA_MUSIC_MODEL)).getMusicId());

        // A fresh picker is launched because the first one is already finishing. Close ends it,
        // and no result is checked.
        ChooseMusicActivity again = launchEntry("Choose music");
        again.findViewById(R.id.tools_choose_music_close).performClick();
        assertTrue(again.isFinishing());
    }
}
