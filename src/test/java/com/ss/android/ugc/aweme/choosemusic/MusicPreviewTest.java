/*
 * Checks three pieces behind the music preview, outside any screen. MusicFetcher fills in a picked
 * music's details, MusicAvailabilityChecker refuses music with a toast, and MusicLoadController
 * gives up on a preview that never starts playing. Results arrive through listeners and callbacks,
 * so each test polls until one has been set.
 */
package com.ss.android.ugc.aweme.choosemusic;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.choosemusic.domino.data.MusicFetcher;
import com.ss.android.ugc.aweme.choosemusic.timer.MusicLoadController;
import com.ss.android.ugc.aweme.music.ui.MusicAvailabilityChecker;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.player.MusicPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Music previews: a picked music's detail filled from the server, unplayable music refused, a preview that never plays timing out. */
@RunWith(RobolectricTestRunner.class)
public class MusicPreviewTest {
    @Test
    public void detailIsFilledAndUnplayableMusicIsRefused() {
        MusicModel picked = new MusicModel();
        picked.setMusicId("6801001");
        // The AtomicReference carries the fetched model from the listener to the polling below,
        // with visibility across threads.
        AtomicReference<MusicModel> filled = new AtomicReference<>();
        new MusicFetcher(new MusicFetcher.Listener() {
            @Override public void onMusicFetched(MusicModel model, String keyword) { filled.set(model); }
            // A failed fetch throws from inside the listener and leaves filled empty.
            @Override public void onMusicFetchFailed(MusicModel model, Exception error) { throw new AssertionError(error); }
        }).fetch(picked, "lin", true, false);
        // Only the music id is set going in, so the author name has to come from the fetch's
        // answer.
        waitUntil(() -> filled.get() != null);
        assertEquals("Lin Bo", filled.get().getMusic().getAuthorName());

        Activity activity = Robolectric.setupActivity(Activity.class);
        MusicAvailabilityChecker checker = new MusicAvailabilityChecker(() -> activity);
        MusicModel noUrl = new MusicModel();
        // A model with no URL is refused with the cannot-be-played toast.
        assertFalse(checker.checkAvailable(noUrl, activity));
        assertEquals("This music cannot be played", ShadowToast.getTextOfLatestToast());
        MusicModel offline = new MusicModel();
        UrlModel url = new UrlModel();
        url.setUrlList(Collections.singletonList("https://music.example/music/audio/m1.mp3"));
        offline.setUrl(url);
        // With a URL present, music status 0 still refuses the music, this time with the
        // not-available toast.
        offline.setMusicStatus(0);
        assertFalse(checker.checkAvailable(offline, activity));
        assertEquals("This music is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewThatNeverPlaysTimesOut() {
        AtomicReference<String> heard = new AtomicReference<>();
        MusicLoadController controller = new MusicLoadController(new MusicPlayer(), 500, 100, new MusicLoadController.Callback() {
            @Override public void onPlaying(String musicId, int position) { heard.set("playing " + musicId); }
            @Override public void onTimeout() { heard.set("timeout"); }
            @Override public void onReleased() { }
        });
        // The test expects no onPlaying for this load, only onTimeout.
        controller.load("m1", "https://music.example/music/audio/m1.mp3", null);
        waitUntil(() -> {
            // Each check moves the main looper's clock on by 100 ms so the controller's delayed
            // callbacks can come due. Without advancing the clock, delayed main-looper work does
            // not run in this test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return heard.get() != null;
        });
        assertEquals("timeout", heard.get());
        controller.release();
    }
}
