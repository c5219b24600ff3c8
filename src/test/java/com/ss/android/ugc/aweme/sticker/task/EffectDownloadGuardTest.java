/*
 * Sends download events, download errors and icon callbacks for one effect into consumers that
 * share one guard, and records what reaches the listener as short strings. Package success alone
 * yields only start and progress. Success is heard only once the icon callback has also ended,
 * even with a failed icon. A failed package download is heard once as failure, and a later icon
 * failure adds nothing.
 */
package com.ss.android.ugc.aweme.sticker.task;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.sticker.fetcher.EffectFetcher;
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest;
import com.ss.android.ugc.aweme.sticker.repository.api.EffectStore;
import com.ss.android.ugc.effectmanager.common.task.d;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.download.api.DownloadEvent;
import com.ss.android.ugc.tools.download.api.DownloadStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A sticker download is done only when both its package and its icon are: the guard's rule, through its consumers. */
public class EffectDownloadGuardTest {
    /** The guard keeps the store it was made with but does not call it here. */
    private static final EffectStore NO_STORE = (EffectStore) Proxy.newProxyInstance(
            EffectStore.class.getClassLoader(), new Class<?>[]{EffectStore.class}, (proxy, method, args) -> null);
    /**
     * Entries in the order the listener was called, e.g. "progress 40" for onProgress with 40.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test, so heard starts empty in both.
     */
    private final EffectFetcher.DownloadStateListener listener = new EffectFetcher.DownloadStateListener() {
        @Override
        public void onStart(Effect effect) {
            heard.add("start");
        }

        @Override
        public void onProgress(Effect effect, int progress) {
            heard.add("progress " + progress);
        }

        @Override
        public void onSuccess(Effect effect) {
            heard.add("success");
        }

        @Override
        public void onFailure(Effect effect, d error) {
            heard.add("failure");
        }
    };

    @Test
    public void successWaitsForThePackageAndTheIcon() throws Exception {
        Effect effect = new Effect();
        EffectFetchRequest request = new EffectFetchRequest(effect);
        EffectDownloadGuard guard = new EffectDownloadGuard(false, NO_STORE);
        // The event consumer, and the icon callback below, are given the same guard, so both
        // halves of the download count toward one result.
        DownloadEventConsumer<Object> events = new DownloadEventConsumer<>(guard, effect, listener);
        events.accept(new DownloadEvent<>(DownloadStatus.PENDING, request, null, null, null));
        events.accept(new DownloadEvent<>(DownloadStatus.START, request, null, null, 40));
        events.accept(new DownloadEvent<>(DownloadStatus.SUCCESS, request, effect, null, 100));
        // After the three events, heard holds only start and progress 40: PENDING and the SUCCESS
        // event with 100 add no entry, and success waits for the icon side.
        assertEquals(List.of("start", "progress 40"), heard);
        // An icon that could not load still lets the sticker be used.
        new EffectImageCallback(guard, effect, listener).onFailure(new Exception("no icon"));
        assertEquals(List.of("start", "progress 40", "success"), heard);
    }

    @Test
    public void failedDownloadIsReportedAndNeverSucceeds() throws Exception {
        Effect effect = new Effect();
        EffectDownloadGuard guard = new EffectDownloadGuard(false, NO_STORE);
        // The error consumer reports the failure at once; the icon failure after it must add
        // neither a success nor a second entry.
        new DownloadErrorConsumer<Object>(guard, effect, listener).accept(new IllegalStateException("offline"));
        new EffectImageCallback(guard, effect, listener).onFailure(new Exception("no icon"));
        assertEquals(1, heard.size());
        assertEquals(true, heard.get(0).startsWith("failure"));
    }
}
