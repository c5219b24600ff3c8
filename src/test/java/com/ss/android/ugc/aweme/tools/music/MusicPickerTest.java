/*
 * Opens the edit page music picker from the launcher with user "100" signed in and checks its
 * lists. The edit's own music heads the recommend list and is shown as chosen; tapping a row
 * changes both the tab text and db's current music. The Favourites tab fills its own list. The
 * suggested rows come from AIChooseMusicManager: three songs are listed, one upload is recorded in
 * LocalData under ai_uploads even across two launches, and nothing is suggested when signed out.
 * Each test then resets the user, LocalData, the manager's frame path and suggestion, and db's
 * current music.
 */
package com.ss.android.ugc.aweme.tools.music;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.db;
import com.ss.android.ugc.aweme.tools.music.aichoosemusic.AIChooseMusicManager;
import com.ss.android.ugc.aweme.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Edit page music picker" from the launcher: the edit's own music first, a tapped song chosen, favourites, suggested music. */
@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {
    @Before
    public void signIn() {
        User user = new User();
        user.setUid("100");
        UserManager.inst().login(user);
    }

    /**
     * Clears every piece of state the tests touch: the signed-in user, LocalData,
     * AIChooseMusicManager's last frame path and suggestion, and db's current music, so no test
     * sees what another chose or uploaded.
     */
    @After
    public void reset() {
        UserManager.inst().logout();
        LocalData.reset();
        AIChooseMusicManager.INSTANCE.setLastFramePath(null);
        AIChooseMusicManager.INSTANCE.clearRecommendResult();
        db.getInstance().setCurrentMusic(null);
    }

    /**
     * Returns null while no row is attached at that index, so idleUntil lambdas can poll before
     * the list fills; the index is a child index, matching the adapter position only while the
     * list is unscrolled.
     */
    private static String title(ViewGroup list, int position) {
        View row = list.getChildAt(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.tools_picker_music_title)).getText().toString();
    }

    @Test
    public void theEditsMusicComesFirstATappedSongIsChosenAndFavouritesAreListed() {
        Activity activity = launchEntry("Edit page music picker");
        TextView chosen = activity.findViewById(R.id.tools_picker_tab_text);
        RecyclerView list = activity.findViewById(R.id.tools_picker_recommend_list);
        idleUntil("the edit's music", () -> "Original sound - Kai".equals(title(list, 0)));
        // Before any tap, the tab text names the edit's own music.
        assertEquals("Original sound - Kai", chosen.getText().toString());
        assertEquals("Piano dreams", title(list, 1));

        // Child 2 is Lo-fi beats, and choosing it must also set db's current music to m11.
        list.getChildAt(2).performClick();
        idleUntil("Lo-fi beats chosen", () -> "Lo-fi beats".equals(chosen.getText().toString()));
        assertEquals("m11", db.getInstance().getCurrentMusic().getMusicId());

        // Switches tabs by clicking the view found by its text, then reads the separate favourites
        // list.
        findText(activity.getWindow().getDecorView(), "Favourites", true).performClick();
        RecyclerView favourites = activity.findViewById(R.id.tools_picker_collect_list);
        idleUntil("favourites", () -> favourites.getChildCount() >= 3);
        assertEquals("Guitar solo", title(favourites, 0));
        assertEquals("City lights", title(favourites, 2));
    }

    @Test
    public void musicLongEnoughForTheEditIsSuggestedAndCanBeChosen() {
        Activity activity = launchEntry("Edit page music picker");
        ViewGroup suggested = activity.findViewById(R.id.tools_ai_music_rows);
        idleUntil("suggested music", () -> suggested.getChildCount() == 3);
        assertEquals("Happy birthday", title(suggested, 0));
        assertEquals("Lo-fi beats", title(suggested, 1));
        assertEquals("Piano dreams", title(suggested, 2));

        // Row 0 is Happy birthday; choosing a suggestion updates the same tab text and current
        // music (m10) as a tap in the recommend list.
        suggested.getChildAt(0).performClick();
        TextView chosen = activity.findViewById(R.id.tools_picker_tab_text);
        idleUntil("Happy birthday chosen", () -> "Happy birthday".equals(chosen.getText().toString()));
        assertEquals("m10", db.getInstance().getCurrentMusic().getMusicId());
    }

    /**
     * Reset runs only after the test, so the second launch sees the state the first one left.
     */
    @Test
    public void theSameFramesAgainKeepTheSuggestionWithoutANewUpload() {
        Activity first = launchEntry("Edit page music picker");
        ViewGroup suggested = first.findViewById(R.id.tools_ai_music_rows);
        idleUntil("suggested music", () -> suggested.getChildCount() == 3);
        first.finish();

        Activity again = launchEntry("Edit page music picker");
        ViewGroup shown = again.findViewById(R.id.tools_ai_music_rows);
        // Checked at once with no idleUntil: the three suggestions must already be present when
        // the second launch returns.
        assertEquals(3, shown.getChildCount());
        assertEquals("Happy birthday", title(shown, 0));
        // Exactly one entry under ai_uploads in the stored tools/music.json state shows the second
        // launch uploaded nothing new.
        assertEquals(1, LocalData.state("tools/music.json").getAsJsonObject().getAsJsonObject("ai_uploads").size());
    }

    @Test
    public void aSignedOutEditGetsNoSuggestion() {
        UserManager.inst().logout();
        Activity activity = launchEntry("Edit page music picker");
        RecyclerView list = activity.findViewById(R.id.tools_picker_recommend_list);
        idleUntil("the edit's music", () -> "Original sound - Kai".equals(title(list, 0)));
        // Signed out, the suggestion panel is GONE and the manager holds no upload id.
        assertEquals(View.GONE, activity.findViewById(R.id.tools_picker_ai_panel).getVisibility());
        assertNull(AIChooseMusicManager.INSTANCE.getUploadId());
    }
}
