/*
 * Checks the face-sticker task path with a fake downloader. A factory is built on a loader over a
 * temporary folder and creates one task per param. Each task reports to a listener that records
 * its events as strings in heard, while the fake downloader records every URL it is asked for in
 * downloads. Three tasks are started one after another. The assertions then show two things: the
 * second request for the same param was served without a download, and a URL ending in "missing"
 * reaches onError with its message.
 */
package com.ss.android.ugc.aweme.sticker.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.effect.task.EffectTask;
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Face-sticker resource tasks: a download fills the loader's file, then the same resource is not fetched again; a failure is reported. */
public class FaceStickerTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Listener events in the order they arrive, written as "done <result>" or "error <message>".
     */
    private final List<String> heard = new ArrayList<>();
    private final List<String> downloads = new ArrayList<>();

    private final TaskListener<FaceStickerParam, Object> listener = new TaskListener<FaceStickerParam, Object>() {
        @Override
        public void onStart(EffectTask<FaceStickerParam, Object> task) {
        }

        @Override
        public void onFinish(EffectTask<FaceStickerParam, Object> task) {
            heard.add("done " + task.result);
        }

        @Override
        public void onError(EffectTask<FaceStickerParam, Object> task) {
            heard.add("error " + task.error.message);
        }

        @Override
        public void onComplete(EffectTask<FaceStickerParam, Object> task) {
            // onComplete is treated as a finish, so a task that ends through either callback adds
            // the same "done" entry.
            onFinish(task);
        }
    };

    @Test
    public void downloadedResourceIsKeptAndAFailureIsReported() {
        File dir = new File(folder.getRoot(), "face");
        // The fake downloader gets the URL, a target path and success and error callbacks. It
        // returns Unit.INSTANCE because the callback type is a Kotlin function returning Unit.
        FaceStickerTaskFactory factory = new FaceStickerTaskFactory(new FaceStickerLoader(dir), (url, path, onSuccess, onError) -> {
            downloads.add(url);
            if (url.endsWith("missing")) {
                onError.invoke("not found", null);
                return Unit.INSTANCE;
            }
            try {
                // Writing one byte makes the target a real file, which the final assertion checks.
                // A write failure ends the test as an AssertionError, since the lambda cannot
                // throw a checked exception.
                Files.write(new File(path).toPath(), new byte[]{1});
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            onSuccess.invoke(path);
            return Unit.INSTANCE;
        });
        FaceStickerParam eyes = new FaceStickerParam("eyes", "https://effect.local/moji/eyes");
        String path = new File(dir, "eyes").getPath();

        factory.createTask(eyes).start(listener);
        factory.createTask(eyes).start(listener);
        factory.createTask(new FaceStickerParam("hair", "https://effect.local/moji/missing")).start(listener);

        // Only two URLs appear: the second "eyes" task never reached the downloader, yet it still
        // reported "done" with the same path.
        assertEquals(List.of("https://effect.local/moji/eyes", "https://effect.local/moji/missing"), downloads);
        // Both "eyes" tasks report the same file under the loader's folder, and the failing one
        // reports only the message "not found".
        assertEquals(List.of("done " + path, "done " + path, "error not found"), heard);
        assertTrue(new File(path).isFile());
    }
}
