/*
 * Tests the single-song page, opened from the launcher or directly by music id. openPage waits
 * until the origin container exists, the video list has three items and the similar list has at
 * least one, so later reads see loaded content. The tests cover titles, the similar list's order,
 * selection and favourites, links from the matched song and the partner row, and a music the
 * server lacks. After each test, signOut logs out and resets LocalData, since the favourite check
 * signs in and changes stored state.
 */
package com.ss.android.ugc.aweme.music;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.music.ui.MusicDetailFragment;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.tools.MusicDetailActivity;
import com.ss.android.ugc.aweme.user.UserManager;
import com.ss.android.ugc.tools.ToolsTesting;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The single-song page, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailPageTest {
    private static MusicDetailActivity openPage() {
        MusicDetailActivity activity = ToolsTesting.open("Single song page");
        RecyclerView videos = activity.findViewById(R.id.music_detail_videos);
        RecyclerView similar = activity.findViewById(R.id.music_detail_similar);
        // All three conditions are polled together, because the header and the two lists load
        // separately.
        waitUntil(() -> activity.findViewById(R.id.musicOriginContainer) != null
                && videos.getAdapter().getItemCount() == 3 && similar.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void showsTheSongItsVideosNewestFirstAndMusicOfTheSameAuthorFirst() {
        MusicDetailActivity activity = openPage();
        assertEquals("Original sound - Kai", ((TextView) activity.findViewById(R.id.music_detail_title)).getText().toString());
        assertEquals("Kai", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("Matched song: Ocean drive - Lin Bo", ((TextView) activity.findViewById(R.id.music_detail_matched)).getText().toString());
        RecyclerView videos = activity.findViewById(R.id.music_detail_videos);
        RecyclerView similar = activity.findViewById(R.id.music_detail_similar);
        // Measures the content at width 1080 with at most 4000 of height, then lays it out, so
        // both lists create the child views read by index below.
        activity.findViewById(android.R.id.content).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        activity.findViewById(android.R.id.content).layout(0, 0, 1080, 4000);
        assertNotNull(findText(videos.getChildAt(0), "First try at this dance", false));
        assertEquals("Ocean drive", ((TextView) similar.getChildAt(0).findViewById(R.id.similar_music_title)).getText().toString());
        assertEquals("Lo-fi beats", ((TextView) similar.getChildAt(1).findViewById(R.id.similar_music_title)).getText().toString());
        // Selecting the second similar song shows its select button and hides the first one's:
        // only the selected row shows it.
        similar.getChildAt(1).performClick();
        assertTrue(similar.getChildAt(1).findViewById(R.id.similar_music_select).isShown());
        assertFalse(similar.getChildAt(0).findViewById(R.id.similar_music_select).isShown());
        // performClick runs the handler even though this button is not shown, and the handler is
        // expected to open a dialog.
        similar.getChildAt(0).findViewById(R.id.similar_music_select).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());

        // Favouriting needs a logged-in user, and an empty User is enough for that.
        UserManager.inst().login(new User());
        View heart = similar.getChildAt(0).findViewById(R.id.similar_music_favorite);
        // The heart toggles. The first click adds the song, shows the "Added" toast and sets the
        // heart selected; the second click reverses all of this.
        for (String told : new String[] {"Added to favourites", "Removed from favourites"}) {
            heart.performClick();
            // Advances the main looper's clock by one second so delayed tasks from the click run
            // before the toast is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(told.startsWith("Added"), heart.isSelected());
        }
    }

    @After
    public void signOut() {
        UserManager.inst().logout();
        LocalData.reset();
    }

    @Test
    public void theMatchedSongOpensItsPageAndThePartnerRowOpensThePartnerSong() {
        MusicDetailActivity activity = openPage();
        activity.findViewById(R.id.music_detail_matched).performClick();
        Intent matched = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), matched.getComponent().getClassName());
        // The matched song's page is requested with its own id in the ARG_ID extra.
        assertEquals("6801001", matched.getStringExtra(MusicDetailFragment.ARG_ID));
        MusicDetailActivity song = Robolectric.buildActivity(MusicDetailActivity.class, matched).setup().get();
        waitUntil(() -> ((RecyclerView) song.findViewById(R.id.music_detail_similar)).getAdapter().getItemCount() > 0);
        assertEquals("Ocean drive", ((TextView) song.findViewById(R.id.music_detail_title)).getText().toString());
        // Clears the fake music first, so waiting for a non-null value proves that the record tap
        // set it.
        AVExternalServiceImpl tools = (AVExternalServiceImpl) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false);
        tools.setFakeMusic(null);
        // Record on the matched song's page hands that song to the external service. The song's id
        // and name are checked below.
        song.findViewById(R.id.btn_record).performClick();
        waitUntil(() -> tools.getFakeMusic() != null);
        assertEquals("6801001", tools.getFakeMusic().getMusicId());
        assertEquals("Ocean drive", tools.getFakeMusic().getMusic().getMusicName());

        // Back on the first page, the partner row opens a VIEW intent on the partner song's
        // address rather than an app screen.
        activity.findViewById(R.id.music_detail_partners_title).performClick();
        Intent partner = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://partner.example/song/ps-6801003", partner.getDataString());
    }

    @Test
    public void aMusicTheServerLacksIsSaidAndShowsNoAuthor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class)
                .putExtra(MusicDetailFragment.ARG_ID, "nope");
        MusicDetailActivity activity = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.music_detail_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("This music is not available", title.getText().toString());
        // With no music loaded, the author's origin container is never added.
        assertNull(activity.findViewById(R.id.musicOriginContainer));
    }
}
