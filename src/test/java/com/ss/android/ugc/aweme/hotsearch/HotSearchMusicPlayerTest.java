/*
 * Plays a hot-search music item whose 10-second audition is shorter than its 30-second track, and
 * follows the listener's events on the main looper. After ten seconds of looper time the audition
 * has stopped and started again. Once stop() is called the item is no longer playing and no
 * further restart arrives.
 */
package com.ss.android.ugc.aweme.hotsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.hotsearch.utils.HotSearchMusicPlayer;
import com.ss.android.ugc.aweme.music.model.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotSearchMusicPlayerTest {
    @Test
    public void aTrackWithAShorterAuditionPlaysItsAuditionAgainAndAgain() {
        Context context = RuntimeEnvironment.getApplication();
        Music music = new Music();
        music.setId(7001);
        music.setDuration(30);
        music.setRealAuditionDuration(10);
        music.setMusicStatus(1);
        UrlModel url = new UrlModel();
        url.setUrlList(List.of("https://music.example/7001.mp3"));
        music.setPlayUrl(url);
        HotSearchMusicItem item = new HotSearchMusicItem();
        item.mMusic = music;
        List<String> events = new ArrayList<>();
        HotSearchMusicPlayer player = new HotSearchMusicPlayer();

        player.play(context, item, new HotSearchMusicPlayer.PlayStateListener() {
            @Override
            public void onPlayPrepared() {
                events.add("prepared");
            }

            @Override
            public void onPlayStart() {
                events.add("start");
            }

            @Override
            public void onPlayStop() {
                events.add("stop");
            }
        });
        // Preparing and starting are posted, so the looper is drained before the first events are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("prepared", "start"), events);
        assertTrue(item.playing);

        // Advancing by exactly the 10-second audition length is enough to see one stop, prepared,
        // start cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("prepared", "start", "stop", "prepared", "start"), events);

        player.stop();
        assertFalse(item.playing);
        // Waiting a full track length after stop() shows no restart: the last event is still stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("stop", events.get(events.size() - 1));
    }
}
