package com.ss.android.ugc.aweme.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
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

@RunWith(RobolectricTestRunner.class)
public class PublishVideoJumpActivityTest {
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

    private PublishVideoJumpActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(PublishVideoJumpActivity.class, intent).setup().get();
    }

    @Test
    public void linkedVideoAndItsMusicGoToThePublisher() throws Exception {
        PublishVideoJumpActivity activity = open("aweme://publish/video?music_id=6801002&video_url="
                + Uri.encode(AppTestSupport.url(server, "/file")));
        AppTestSupport.idleUntil(activity::isFinishing);

        AVExternalServiceImpl publisher = (AVExternalServiceImpl) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false);
        assertEquals("a video", new String(Files.readAllBytes(new File(publisher.getPublishedVideo()).toPath()), "UTF-8"));
        assertEquals("6801002", publisher.getFakeMusic().getMusicId());
    }

    @Test
    public void failedDownloadToastsAndFinishes() {
        PublishVideoJumpActivity activity = open("aweme://publish/video?video_url="
                + Uri.encode(AppTestSupport.url(server, "/missing")));
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.app_error_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownMusicFailsTheFlow() {
        PublishVideoJumpActivity activity = open("aweme://publish/video?music_id=404&video_url="
                + Uri.encode(AppTestSupport.url(server, "/file")));
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(com.ss.android.ugc.aweme.R.string.app_error_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkWithoutVideoToastsAndFinishes() {
        PublishVideoJumpActivity activity = open("aweme://publish/video");
        AppTestSupport.idleUntil(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("no video"));
    }
}
