/*
 * Fetches the "infosticker" panel through a list view model, adds one made-up effect to a copy of
 * that list, and hands every effect to the queue that DraftEffectTaskProvider supplies. The
 * queue's listener records finished names and failed tasks in two local lists, filled while
 * waitUntil runs the main looper. Once nothing is pending, the test expects three finishes, every
 * listed effect downloaded, and exactly one failure: the made-up effect, carrying an error.
 */
package com.ss.android.ugc.tools.draft;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.effect.download.EffectDownloadQueue;
import com.ss.android.ugc.aweme.effect.task.EffectTask;
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.tools.draft.effect.DraftEffectTaskProvider;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.ToolsTesting;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;
import com.ss.android.ugc.tools.infosticker.impl.StickerRepositoryFactory;
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerListViewModel;
import com.ss.android.ugc.tools.view.widget.state.ListLoadState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A draft's effects fetched again through the draft's effect queue: each downloaded once; one the server lacks fails. */
@RunWith(RobolectricTestRunner.class)
public class DraftEffectQueueTest {

    @Test
    public void draftEffectsAreDownloadedAndAMissingOneFails() {
        // Fetched once and captured by the repository's supplier, so the isEffectDownloaded checks
        // below ask the same object the list loaded through.
        EffectFetcher fetcher = ServiceManager.get().getService(EffectFetcher.class);
        // The filter accepts every effect, and the owner is resumed from construction and never
        // destroyed here, so the view model stays active for the whole test.
        InfoStickerListViewModel list = new InfoStickerListViewModel(new ToolsTesting.Owner(),
                new StickerRepositoryFactory(() -> fetcher, () -> "infosticker", () -> "textsticker").build(), effect -> true);
        list.refresh();
        // Waits for NONE specifically, so an ERROR load makes waitUntil run until it gives up
        // rather than pass with an empty list.
        waitUntil(() -> list.getLoadState().getValue() == ListLoadState.NONE);
        // Copied so that adding the made-up effect leaves the view model's own list unchanged; the
        // checks at the end iterate that list.
        List<Effect> draft = new ArrayList<>(list.getItems().getValue());
        // Both ids are set to the same value; the name "Gone" is what the failure assertion
        // matches.
        Effect missing = new Effect();
        missing.setEffectId("990001");
        missing.setId("990001");
        missing.setName("Gone");
        draft.add(missing);

        EffectDownloadQueue<Effect, Void> queue = DraftEffectTaskProvider.INSTANCE.invoke();
        List<String> done = new ArrayList<>();
        List<EffectTask<Effect, Void>> failed = new ArrayList<>();
        queue.setListener(new TaskListener<Effect, Void>() {
            @Override
            public void onStart(EffectTask<Effect, Void> task) {
            }

            @Override
            public void onFinish(EffectTask<Effect, Void> task) {
                // task.param is the effect handed to addAll, so done collects effect names.
                done.add(task.param.getName());
            }

            @Override
            public void onError(EffectTask<Effect, Void> task) {
                failed.add(task);
            }

            @Override
            public void onComplete(EffectTask<Effect, Void> task) {
                // Forwarding means a task is counted whether the queue reports it through onFinish
                // or onComplete; a task reported through both would be counted twice.
                onFinish(task);
            }
        });
        queue.addAll(draft);
        waitUntil(() -> queue.pendingCount() == 0);

        // Three is the panel's effect count (InfoStickerRepositoryTest expects Heart, Star and
        // Hello), so the made-up fourth must not be among the finishes.
        assertEquals(3, done.size());
        // Iterates the view model's list, not draft, so the missing effect is never asked about;
        // the effect name is the failure message.
        for (Effect effect : list.getItems().getValue()) {
            assertTrue(effect.getName(), fetcher.isEffectDownloaded(effect));
        }
        assertEquals(1, failed.size());
        assertEquals("Gone", failed.get(0).param.getName());
        assertNotNull(failed.get(0).error);
    }
}
