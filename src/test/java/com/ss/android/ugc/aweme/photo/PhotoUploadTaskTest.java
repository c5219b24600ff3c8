/*
 * Checks that a photo upload started through PhotoPublisher, with an upload domain set in
 * ImageUploadConfig, ends in failure when no upload service answers, and that the failure's
 * message names the configured domain.
 */
package com.ss.android.ugc.aweme.photo;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ss.android.ugc.aweme.shortvideo.ImageUploadConfig;

import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A photo's upload task ends with what the upload service answers (here: there is none). */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTaskTest {
    @Test
    public void uploadEndsWithTheServicesFailure() throws Exception {
        ImageUploadConfig config = new ImageUploadConfig();
        config.setImageUploadDomain("imageupload.example");
        PhotoUploadTask task = new PhotoPublisher(config).upload("/sdcard/DCIM/photo.jpg");
        // get() is called only after isDone, so it returns at once, and the failure arrives as the
        // cause of an ExecutionException.
        waitUntil(task::isDone);
        try {
            task.get();
            fail("the upload cannot succeed without an upload service");
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("imageupload.example"));
        }
    }
}
