/*
 * Loads the locally stored update-time map from the file store entry "updatetime" and returns it
 * through the handler as message 52, with the given category and effect id passed back unchanged.
 * It makes one attempt, with no network access and no retry. A missing entry yields error 10009, a
 * null parse result an IllegalStateException error, and a parse failure that exception; once the
 * stream is opened it is closed in every case.
 */
package com.ss.android.ugc.effectmanager.effect.task;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.cache.FileStore;
import com.ss.android.ugc.effectmanager.common.network.EffectDownloadCallback;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.common.util.IoUtils;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.task.result.UpdateTimeTaskResult;

import java.io.InputStream;
import java.util.HashMap;

public final class UpdateTimeTask extends BaseTask {

    public static ChangeQuickRedirect patchRedirect;
    private FileStore fileStore;
    private EffectDownloadCallback jsonConverter;
    /**
     * Not used to read the file; category and effectId are only copied into every result so the
     * receiver can match it to its request.
     */
    private String category;
    private String effectId;

    public UpdateTimeTask(Handler handler, EffectContext effectConfig, String panel, String category, String string) {
        super(handler, panel);
        fileStore = effectConfig.effectConfiguration.fileStore;
        jsonConverter = effectConfig.effectConfiguration.jsonConverter;
        this.category = category;
        effectId = string;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 204538).isSupported) {
            return;
        }
        InputStream inputStream = fileStore.read("updatetime");
        if (inputStream == null) {
            sendMessage(52, new UpdateTimeTaskResult(category, effectId, null, new EffectTask2(10009)));
            return;
        }

        try {
            // A raw HashMap, so keys and values have whatever types the converter produces from
            // the JSON.
            HashMap map = jsonConverter.fromJson(inputStream, HashMap.class);
            if (map != null) {
                sendMessage(52, new UpdateTimeTaskResult(category, effectId, map, null));
            } else {
                sendMessage(52, new UpdateTimeTaskResult(category, effectId, null, new EffectTask2(new IllegalStateException("local file destroy"))));
            }
        } catch (Exception e) {
            sendMessage(52, new UpdateTimeTaskResult(category, effectId, null, new EffectTask2(e)));
        } finally {
            // Runs after every send above, including the error ones, so the stream is closed on
            // all paths past the null check.
            IoUtils.closeQuietly(inputStream);
        }
    }
}
