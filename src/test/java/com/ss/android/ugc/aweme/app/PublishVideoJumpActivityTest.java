/*
 * Drives PublishVideoJumpActivity through ACTION_VIEW deep links that carry a video_url and an
 * optional music_id, against a local HTTP server from AppTestSupport that serves "a video". Each
 * test opens a link, idles until the activity finishes, and then checks what reached the publisher
 * or which toast was shown last. Setup starts the server, logs a user in and grants external
 * storage write; teardown stops the server and logs out, so every test gets its own server.
 */
package com.ss.android.ugc.aweme.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoJumpActivityTest {
    /**
     * Started before each test and stopped after it.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.serve("a video".getBytes("UTF-8"));
        UserManager.inst().login(new User());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop(0);
        UserManager.inst().logout();
    }

    /**
     * Runs the activity through its full setup, starting from a view intent for the given link.
     */
    private PublishVideoJumpActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(PublishVideoJumpActivity.class, intent).setup().get();
    }

    @Test
    public void linkedVideoAndItsMusicGoToThePublisherAndALinkWithoutMusicPublishesNone() throws Exception {
        // The bound service is kept so the finally block can put it back for later tests.
        IExternalService app = ServiceManager.get().getService(IExternalService.class);
        List<Object> music = new ArrayList<>();
        // Still runs the real publish, but replaces the started callback with one that records the
        // track it gets, so the test sees which music each link produced.
        AVExternalServiceImpl publisher = new AVExternalServiceImpl() {
            @Override
            public void publishVideo(Activity activity, String videoPath, Function4 onIllegal, Function2 onStarted) {
                super.publishVideo(activity, videoPath, onIllegal, (video, track) -> music.add(track));
            }
        };
        ServiceManager.get().bind(IExternalService.class, publisher);
        try {
            // The server URL is encoded so its own ":" and "/" stay inside the outer link's
            // video_url parameter.
            String video = Uri.encode(AppTestSupport.url(server, "/file"));
            // The method reference is bound to this opened activity, so the idle loop waits for
            // that instance to finish.
            AppTestSupport.idleUntil(open("aweme://publish/video?music_id=6801002&video_url=" + video)::isFinishing);
            assertEquals("a video", new String(Files.readAllBytes(new File(publisher.getPublishedVideo()).toPath()), "UTF-8"));
            // Same video, no music_id: this run adds the second recorded track.
            AppTestSupport.idleUntil(open("aweme://publish/video?video_url=" + video)::isFinishing);
            assertEquals(2, music.size());
            assertEquals("6801002", ((MusicModel) music.get(0)).getMusicId());
            // A link without music_id hands the publisher a null track.
            assertEquals(null, music.get(1));
        } finally {
            // Restored even when an assertion fails, so the recording publisher does not stay
            // bound.
            ServiceManager.get().bind(IExternalService.class, app);
        }
    }

    @Test
    public void failedDownloadToastsAndFinishes() {
        // The "/missing" path makes the download fail, which ends in the retry toast.
        PublishVideoJumpActivity activity = open("aweme://publish/video?video_url="
                + Uri.encode(AppTestSupport.url(server, "/missing")));
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.app_error_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownOrOfflineMusicFailsTheFlow() {
        // Music id 404 fails with only the retry toast.
        PublishVideoJumpActivity activity = open("aweme://publish/video?music_id=404&video_url="
                + Uri.encode(AppTestSupport.url(server, "/file")));
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.app_error_retry), ShadowToast.getTextOfLatestToast());

        // Music id 6801003 shows an availability toast first and then the retry toast.
        activity = open("aweme://publish/video?music_id=6801003&video_url=" + Uri.encode(AppTestSupport.url(server, "/file")));
        AppTestSupport.idleUntil(activity::isFinishing);
        // showedToast looks at every toast from this test, while the latest is the retry text, so
        // both appear and in that order.
        assertTrue(ShadowToast.showedToast("This sound is no longer available"));
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.app_error_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkWithoutVideoToastsAndFinishes() {
        // Without video_url the activity finishes after a toast that mentions "no video".
        PublishVideoJumpActivity activity = open("aweme://publish/video");
        AppTestSupport.idleUntil(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("no video"));
    }
}
