/*
 * Runs AudienceRecorder.prepare against a local HTTP server made by serve, and idles until a
 * listener callback arrives. Each callback is recorded as a string in heard, and each progress
 * value goes into progress. The first test prepares two resources and then one more, checking that
 * files land on disk and that progress never drops and stays between the starting value it was
 * given and 98. The second test points the first resource at a missing path and checks that the
 * batch stops with a failure before the second file is written.
 */
package com.bytedance.android.livesdk.audiencerecord;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.serve;
import static com.ss.android.ugc.aweme.app.AppTestSupport.url;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class AudienceRecorderTest {
    /**
     * Callback names in the order they arrive. The idleUntil conditions poll its size to tell when
     * a prepare call has finished.
     */
    private final List<String> heard = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();
    /**
     * One recorder serves both prepare calls of the first test, so heard keeps growing: one entry
     * after the pair, two after the single resource.
     */
    private final AudienceRecorder recorder = new AudienceRecorder(new AudienceRecorder.Listener() {
        @Override
        public void onPrepareProgress(float value) {
            progress.add(value);
        }

        @Override
        public void onPrepared() {
            heard.add("prepared");
        }

        @Override
        public void onPrepareFailed(String source) {
            // The source is appended, so a failure reported with source "app" reads "failed app",
            // which the second test compares against.
            heard.add("failed " + source);
        }
    });

    @Test
    public void resourcesDownloadInTurnThenTheRecorderIsPrepared() throws Exception {
        byte[] body = "model".getBytes("UTF-8");
        // serve returns a running server that answers with body. The finally block stops it even
        // when an assertion throws.
        HttpServer server = serve(body);
        try {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record");
            // Both pairs fetch the same /file path into different target files. 50f is the
            // progress start that the check on the first reported value relies on.
            recorder.prepare(Arrays.asList(new Pair<>(url(server, "/file"), new File(dir, "a.model").getPath()),
                    new Pair<>(url(server, "/file"), new File(dir, "b.model").getPath())), 50f);
            idleUntil("both downloads", () -> !heard.isEmpty());
            assertEquals(Arrays.asList("prepared"), heard);
            // Only b.model, the later of the two downloads, is read back. Its bytes show the turn
            // went past the first resource.
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "b.model").toPath()));
            for (int i = 1; i < progress.size(); i++) {
                assertTrue(progress.get(i) >= progress.get(i - 1));
            }
            // For this run, the first value is at least the 50 passed in and the last is no more
            // than 98.
            assertTrue(progress.get(0) >= 50f && progress.get(progress.size() - 1) <= 98f);
            // a single resource is downloaded too
            recorder.prepare(Arrays.asList(new Pair<>(url(server, "/file"), new File(dir, "c.model").getPath())), 0f);
            // heard already holds "prepared" from the pair, so a second entry marks the end of the
            // single download.
            idleUntil("the single download", () -> heard.size() == 2);
            assertTrue(new File(dir, "c.model").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadStopsTheTurnAndNamesTheApp() throws Exception {
        HttpServer server = serve(new byte[]{1});
        try {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record");
            // The missing path comes first, so the second resource should never be fetched once it
            // fails.
            recorder.prepare(Arrays.asList(new Pair<>(url(server, "/missing"), new File(dir, "a.model").getPath()),
                    new Pair<>(url(server, "/file"), new File(dir, "b.model").getPath())), 0f);
            idleUntil("the failure", () -> !heard.isEmpty());
            assertEquals(Arrays.asList("failed app"), heard);
            // b.model being absent shows the turn ended at the failed first download.
            assertTrue(!new File(dir, "b.model").exists());
        } finally {
            server.stop(0);
        }
    }
}
