/*
 * Tests the StoryDownloadApi service's downloadService against a local HTTP server that serves
 * "story bytes". Each test fakes mounted external storage with a chosen number of free blocks. It
 * builds a LifeStory holding either a video download address or a large label image that points at
 * the server, and waits for the shared callback to fill outcome. Success hands back the saved file
 * path; failure hands back a message, stored with a "failed: " prefix.
 */
package com.ss.android.ugc.aweme.app.services.storydownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.ImageInfo;
import com.ss.android.ugc.aweme.feed.model.Video;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.story.api.DownloadCallback;
import com.ss.android.ugc.aweme.story.api.StoryDownloadApi;
import com.ss.android.ugc.aweme.story.api.model.LifeStory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StoryDownloadServiceTest {
    private HttpServer server;
    /**
     * A one-slot array lets the anonymous callback and the wait lambda share a mutable result; it
     * is null until the service answers, and JUnit makes a new test instance, so it starts empty
     * for each test.
     */
    private final String[] outcome = new String[1];
    private final DownloadCallback<String> callback = new DownloadCallback<String>() {
        @Override
        public void onSuccess(String arg) {
            outcome[0] = arg;
        }

        @Override
        public void onFailure(String errMsg) {
            outcome[0] = "failed: " + errMsg;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.serve("story bytes".getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Marks external storage as mounted and registers 100000 total blocks for its directory, with
     * the given count as both free and available blocks.
     */
    private void freeSpace(int blocks) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, blocks, blocks);
    }

    /**
     * A UrlModel with a single URL at the given server path.
     */
    private UrlModel url(String path) {
        UrlModel model = new UrlModel();
        model.setUrlList(Collections.singletonList(AppTestSupport.url(server, path)));
        return model;
    }

    /**
     * Starts the download from a fresh activity and idles until one of the callbacks has set
     * outcome[0].
     */
    private String save(LifeStory story) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ServiceManager.get().getService(StoryDownloadApi.class).downloadService(activity, story, callback);
        AppTestSupport.idleUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void videoStoryIsSavedToTheCameraFolder() throws Exception {
        freeSpace(100000);
        LifeStory story = new LifeStory();
        Video video = new Video();
        video.setDownloadAddr(url("/file"));
        story.setVideo(video);

        String saved = save(story);
        // The saved path is passed as the failure message, so a wrong folder shows where the file
        // went.
        assertTrue(saved, saved.startsWith(Environment.getExternalStorageDirectory() + "/DCIM/Camera/"));
        assertEquals("story bytes", new String(Files.readAllBytes(new File(saved).toPath()), "UTF-8"));
        // The exact success toast text is checked.
        assertEquals("保存成功，请到系统相册查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoStoryIsCopiedByTheProcessService() throws Exception {
        freeSpace(100000);
        LifeStory story = new LifeStory();
        ImageInfo image = new ImageInfo();
        // Only the large label image is set and there is no video, so the photo copy path is used.
        image.setLabelLarge(url("/file"));
        story.setImageInfo(image);

        String saved = save(story);
        assertEquals("story bytes", new String(Files.readAllBytes(new File(saved).toPath()), "UTF-8"));
    }

    @Test
    public void failedDownloadReportsFailure() {
        freeSpace(100000);
        LifeStory story = new LifeStory();
        Video video = new Video();
        // "/gone" is not served, so the save reports failure.
        video.setDownloadAddr(url("/gone"));
        story.setVideo(video);

        assertEquals("failed: save failed", save(story));
    }

    @Test
    public void tooLittleSpaceFailsBeforeDownloading() {
        // With a single free block the service reports the same failure and shows a storage toast.
        freeSpace(1);
        LifeStory story = new LifeStory();
        story.setVideo(new Video());
        story.getVideo().setDownloadAddr(url("/file"));

        assertEquals("failed: save failed", save(story));
        assertEquals("Not enough storage space", ShadowToast.getTextOfLatestToast());
    }
}
