/*
 * Takes the VideoPlaybackManager singleton, registers event, completion and render listeners that
 * all append to one list, and calls the manager's engine listener directly with a render start, an
 * error and a completion. The test then checks the order and the text each listener wrote.
 */
package com.ss.android.ugc.videoplayer;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.ss.android.ugc.videoplayer.model.MusicPlayRequest;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.Error;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music preview player tells its listeners what the engine reports. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackManagerTest {
    @Test
    public void engineFailureStartAndEndReachTheListenersOnTheMainThread() {
        VideoPlaybackManager manager = VideoPlaybackManager.Companion.getInstance();
        List<String> heard = new ArrayList<>();
        manager.setEventListener((type, value) -> heard.add("event " + type + "," + value));
        manager.setCompletionListener(() -> heard.add("completed"));
        manager.setRenderListener((state, duration) -> heard.add("render " + state + "," + duration));
        // Play info is set before any engine callback, so the callbacks below have a request to
        // report on.
        manager.setPlayInfo(new MusicPlayRequest("m1", Uri.parse("https://music.example/m1.mp3")));
        TTVideoEngine engine = new TTVideoEngine();
        // 30000 is the duration the render listener is expected to pass on, as its second value.
        engine.setDuration(30000);

        manager.getEngineListener$app().onRenderStart(engine);
        manager.getEngineListener$app().onError(new Error(-499, "decoder failed"));
        // Render start and error are only heard after the main looper runs, hence the wait for two
        // entries.
        waitUntil(() -> heard.size() == 2);
        // The completion is asserted right after this call, with no wait, so it must reach its
        // listener within the call itself.
        manager.getEngineListener$app().onCompletion(engine);
        assertEquals("render 4,30000", heard.get(0));
        assertEquals("event 0,0", heard.get(1));
        assertEquals("completed", heard.get(2));
    }
}
