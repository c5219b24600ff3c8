/*
 * Calls HostTaskImpl's download and upload entry points for a plain View and collects the events
 * VesselBridgeManager sends to listeners on that view. A download from localhost port 1 reports a
 * start and then a failure, and the target folder under the app's files directory is still
 * created. A path that climbs out of that folder throws IllegalArgumentException during the call
 * itself. An upload with no service reports a failure carrying the task id the call returned.
 * waitFor polls until the expected event has arrived.
 */
package com.bytedance.flutter.vessel.impl.net;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostTaskImplTest {
    @Test
    public void aFlutterDownloadReportsStartThenFailureToItsView() {
        HostTaskImpl host = new HostTaskImpl(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        // Only event names are kept, in arrival order, so events.get(0) is the first event sent.
        VesselBridgeManager.addEventListener(view, (name, data) -> events.add(name));
        JsonObject params = new JsonObject();
        params.addProperty("url", "http://localhost:1/report.pdf");
        // A relative filePath, expected to resolve under getFilesDir, where the "docs" folder is
        // checked below.
        params.addProperty("filePath", "docs/report.pdf");

        host.doDownloadFile(view, params);
        waitFor(() -> events.contains("download_fail"));
        assertEquals("download_start", events.get(0));
        // The folder exists even though the download itself failed.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs").isDirectory());
    }

    @Test
    public void aFilePathOutsideTheFilesFolderIsRefused() {
        HostTaskImpl host = new HostTaskImpl(RuntimeEnvironment.getApplication());
        JsonObject params = new JsonObject();
        params.addProperty("url", "http://localhost:1/x");
        // "../../x" climbs two levels above the files folder. The refusal is a thrown exception,
        // not a fail event.
        params.addProperty("filePath", "../../x");
        assertThrows(IllegalArgumentException.class, () -> host.doDownloadFile(new View(RuntimeEnvironment.getApplication()), params));
    }

    @Test
    public void anUploadWithNoServiceReportsItsFailure() {
        HostTaskImpl host = new HostTaskImpl(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        List<JsonObject> failures = new ArrayList<>();
        VesselBridgeManager.addEventListener(view, (name, data) -> {
            if (name.equals("upload_fail")) {
                failures.add(data);
            }
        });
        JsonObject params = new JsonObject();
        params.addProperty("url", "https://upload.example/image");
        params.addProperty("filePath", "/sdcard/a.png");
        params.addProperty("fileType", "image");
        // The returned id must match the task_id in the failure event's data.
        long taskId = host.doUploadFile(view, params);
        waitFor(() -> !failures.isEmpty());
        assertEquals(taskId, failures.get(0).get("task_id").getAsLong());
    }
}
