/*
 * Drives EffectDownloadManager with text-effect beans whose zip and unzip paths lie under the
 * app's files dir, and records every callback in the shared heard list. The task callback adds
 * "done id" or "failed id", and the listener in StickerListenerHolder adds "sticker ok" or
 * "sticker error id", so the order of the list shows which fired first. Waits go through
 * Await.until, which idles the main looper until the condition holds.
 */
package com.ss.android.ugc.aweme.editSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.editSticker.callback.StickerListener;
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.TaskCallback;
import com.ss.android.ugc.aweme.editSticker.text.bean.TextBean;
import com.ss.android.ugc.aweme.editSticker.text.effect.EffectDownloadManager;
import com.ss.android.ugc.aweme.effectplatform.Await;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text-effect packages download (a few at once) and unzip; the sticker listener hears each end. */
@RunWith(RobolectricTestRunner.class)
public class EffectDownloadManagerTest {
    /**
     * Filled by both the task callback and the sticker listener; JUnit makes a new test object per
     * method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The Effect keeps its zip at text/<id>.zip and its unzip dir at text/<id> under the files
     * dir; a null url gives an empty URL list, not a list holding null.
     */
    private TextBean bean(String id, String url) {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "text");
        Effect effect = new Effect(id);
        effect.setId(id);
        effect.setZipPath(new File(dir, id + ".zip").getPath());
        effect.setUnzipPath(new File(dir, id).getPath());
        effect.setFileUrl(new UrlModel(id, url == null ? Collections.emptyList() : Collections.singletonList(url)));
        return new TextBean(effect);
    }

    private final TaskCallback<TextBean, Void> callback = new TaskCallback<TextBean, Void>() {
        @Override
        public void onSuccess(TextBean param, Void result) {
            heard.add("done " + param.effect.getId());
        }

        @Override
        public void onFailed(TextBean param, Exception exception) {
            heard.add("failed " + param.effect.getId());
        }
    };

    @Test
    public void textEffectIsDownloadedAndUnzipped() {
        StickerListenerHolder.setListener(new StickerListener() {
            @Override
            public void onStickerSuccess() {
                heard.add("sticker ok");
            }

            @Override
            public void onEffectSuccess() {
            }

            @Override
            public void onStickerError(Throwable th, String id) {
                heard.add("sticker error " + id);
            }

            @Override
            public void onEffectError(Throwable th, String id) {
            }
        });
        EffectDownloadManager<TextBean> manager = new EffectDownloadManager<>(null);
        TextBean neon = bean("t1", "https://effect.local/effect/package/t1.zip");
        // A fresh bean reports status 2 before any download.
        assertEquals(2, manager.checkStatus(neon));
        manager.download(neon, callback);
        // Waits for two entries; the expected order puts the task callback's "done t1" before the
        // listener's "sticker ok".
        Await.until(() -> heard.size() >= 2);
        assertEquals(java.util.Arrays.asList("done t1", "sticker ok"), heard);
        // config.json inside the unzip path shows the archive was extracted, not only downloaded.
        assertTrue(new File(neon.effect.getUnzipPath(), "config.json").isFile());
    }

    @Test
    public void startingAnEffectThatIsDownloadingTellsThatCallerToo() {
        EffectDownloadManager<TextBean> manager = new EffectDownloadManager<>(null);
        TextBean neon = bean("t1", "https://effect.local/effect/package/t1.zip");
        manager.download(neon, callback);
        // The second caller asks for the same bean while its download is running; the wait ends
        // only when "done t1" has been heard twice, once for each caller.
        manager.startTask(neon, callback);
        Await.until(() -> Collections.frequency(heard, "done t1") == 2);
    }

    @Test
    public void anEffectWithoutAddressFailsAtOnce() {
        EffectDownloadManager<TextBean> manager = new EffectDownloadManager<>(null);
        // With an empty URL list the failure is reported before download returns, so heard is
        // checked at once, without waiting.
        manager.download(bean("t9", null), callback);
        assertEquals(Collections.singletonList("failed t9"), heard);
    }
}
