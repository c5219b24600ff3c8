/*
 * Opens the music search page from a launcher entry and checks the listed tracks, the playback
 * progress after a tap, and that "Use" hands the chosen track to the recorder service. Results,
 * playback and download all finish asynchronously, so each step waits with idleUntil or idleFor on
 * the main looper. The second test builds a bare FragmentActivity, attaches the player lifecycle
 * observer, gets MusicPlayHelper through ViewModelProviders, and checks the toast shown when a
 * track cannot be downloaded.
 */
package com.ss.android.ugc.aweme.discover;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.helper.MusicPlayHelper;
import com.ss.android.ugc.aweme.discover.helper.SearchMusicPlayerLifecycleObserver;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicTest {
    @Test
    public void theMusicTabFromTheLauncherListsTheKeywordsMusicAndAPlayingTrackShowsItsProgress() {
        SearchMusicActivity activity = launchEntry("Search results: music (rain)");
        View root = activity.findViewById(android.R.id.content);
        // "results" only labels the wait; the other titles are checked once this one is present.
        idleUntil("results", () -> findText(root, "Night Drive · Rain Club", true) != null);
        assertNotNull(findText(root, "Rain on the Roof · Kai", true));

        findText(root, "Summer Rain · Lin", true).performClick();
        // Three seconds of virtual time on the main looper advance playback, so the progress reads
        // "0:03 / 0:30".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(findText(root, "0:03 / 0:30", true));

        // "Use" downloads the track and hands it to the recorder
        ((ViewGroup) findText(root, "Night Drive · Rain Club", true).getParent()).getChildAt(1).performClick();
        // The recorder service is cast to AVExternalServiceImpl so getFakeMusic can be read; the
        // wait ends when it holds music with id "7003".
        AVExternalServiceImpl recorder = (AVExternalServiceImpl) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false);
        idleUntil("recording", () -> recorder.getFakeMusic() != null && "7003".equals(recorder.getFakeMusic().getMusicId()));
    }

    @Test
    public void usingMusicThatCannotBeDownloadedSaysSo() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getLifecycle().addObserver(new SearchMusicPlayerLifecycleObserver(activity));
        MusicPlayHelper helper = ViewModelProviders.of(activity).get(MusicPlayHelper.class);

        // An empty MusicModel cannot be downloaded; the toast is checked straight after the call,
        // with no idling in between.
        helper.downloadForShoot(activity, new MusicModel());
        assertEquals(activity.getString(R.string.search_music_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
