/*
 * Exercises two parts of the beauty download code, using Effects built in memory and paths under a
 * JUnit temporary folder. The first test runs the factory's task for an option that has no URL.
 * The second reads BeautyDownloadHelper's state for an option with an invalid id and then a valid
 * one. The folder starts empty, so the zip and unzip paths name files that do not exist.
 */
package com.ss.android.ugc.aweme.tools.beauty.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.beauty.ComposerBeauty;
import com.ss.android.ugc.aweme.dependence.download.base.callback.DownloadTaskCallback;
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask;
import com.ss.android.ugc.aweme.tools.beauty.effect.BeautyDownloadHelper;
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The older beauty copy's downloads: an option with no URL fails at once; a missing package is downloaded; an invalid option counts as downloaded. */
public class BeautyDownloadTaskTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void optionWithoutUrlFailsAtOnceAndNeedsItsPackage() {
        Effect effect = new Effect();
        effect.setEffectId("12");
        // Zip and unzip paths point inside the empty temporary folder, so nothing is on disk and
        // needDownload is true.
        effect.setZipPath(new File(dir.getRoot(), "12.zip").getPath());
        effect.setUnzipPath(new File(dir.getRoot(), "12").getPath());
        DownloadTask<BeautyDownload, Void> task =
                new BeautyDownloadTaskFactory().createTask(new BeautyDownload(new ComposerBeauty(effect)), "t1");
        assertTrue(task.needDownload());

        List<String> ends = new ArrayList<>();
        // The callback records each outcome. The failure is already recorded when download()
        // returns, which lets the list be checked straight after the call.
        task.download(new DownloadTaskCallback<BeautyDownload, Void>() {
            @Override
            public void onSuccess(DownloadTask<BeautyDownload, Void> t) {
                ends.add("success");
            }

            @Override
            public void onFailed(DownloadTask<BeautyDownload, Void> t) {
                // The task passes itself to the callback.
                assertSame(task, t);
                ends.add("failed " + t.mError.getCode());
            }
        });
        // Exactly one outcome is recorded: a failure with error code -1 and no success.
        assertEquals(List.of("failed -1"), ends);
        // The same state number, 4, that the helper reports below for an invalid option.
        assertEquals(4, task.getState());
    }

    @Test
    public void helperCountsAnInvalidOptionAsDownloaded() {
        Effect effect = new Effect();
        // Id -1 makes the helper report state 4 and count the option as downloaded.
        effect.setEffectId("-1");
        ComposerBeauty beauty = new ComposerBeauty(effect);
        BeautyDownloadHelper helper = new BeautyDownloadHelper();
        assertEquals(4, helper.getDownloadState(beauty));
        assertTrue(helper.isDownloaded(beauty));

        // The same ComposerBeauty is queried again after its effect changes, so the helper's
        // answer follows the effect's current fields. A real id whose unzip folder is absent gives
        // state 2.
        effect.setEffectId("12");
        effect.setUnzipPath(new File(dir.getRoot(), "12").getPath());
        assertEquals(2, helper.getDownloadState(beauty));
    }
}
