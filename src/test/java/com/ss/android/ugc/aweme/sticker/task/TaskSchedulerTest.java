/*
 * Drives TaskScheduler with a factory whose tasks only record their param and then finish or fail
 * at once, and with a callback that records what the scheduler reports. Each test adds a list of
 * params, starts the scheduler and waits with Await.until for the first report. It then checks the
 * order the tasks ran in and that exactly one report came. That report is either "done" after the
 * whole list, or the failing param with its code and message, in which case later params are never
 * run.
 */
package com.ss.android.ugc.aweme.sticker.task;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.effect.task.EffectTask;
import com.ss.android.ugc.aweme.effect.task.EffectTaskFactory;
import com.ss.android.ugc.aweme.effect.task.TaskResult;
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener;
import com.ss.android.ugc.aweme.effectplatform.Await;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task queue: tasks run one after another; the end or the first failure is told on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    /**
     * Synchronized so that whatever thread runs the tasks and the test thread can share the list.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    private final List<String> told = new ArrayList<>();

    /** Tasks that record their param and fail when it starts with "!". */
    private final EffectTaskFactory<String, Object> factory = new EffectTaskFactory<String, Object>() {
        @Override
        public EffectTask<String, Object> buildTask(String param, String taskId) {
            return new EffectTask<String, Object>(taskId, param) {
                @Override
                public void execute(TaskListener<String, Object> callback) {
                    ran.add(param);
                    if (param.startsWith("!")) {
                        // The error is set on the task before onError is called, so the scheduler
                        // can read code 7 and "bad <param>" from it. The second test's expected
                        // "!b:7:bad !b" is built from exactly these values.
                        error = new TaskResult(7, "bad " + param, null);
                        callback.onError(this);
                    } else {
                        callback.onFinish(this);
                    }
                }
            };
        }
    };

    private final FaceStickerCallback<String, Object> callback = new FaceStickerCallback<String, Object>() {
        @Override
        public void onSuccess(Object target) {
            told.add("done");
        }

        @Override
        public void onError(String param, Integer code, String msg, Exception throwable) {
            told.add(param + ":" + code + ":" + msg);
        }
    };

    @Test
    public void tasksRunInTurnThenTheEndIsTold() {
        TaskScheduler<String, Object> scheduler = new TaskScheduler<>(factory, callback, new StickerTask<>());
        scheduler.addTasks(Arrays.asList("a", "b", "c"));
        scheduler.start();
        // The wait ends at the first report; by then every task that was going to run has already
        // added its param.
        Await.until(() -> !told.isEmpty());
        assertEquals(Arrays.asList("a", "b", "c"), ran);
        assertEquals(Collections.singletonList("done"), told);
    }

    @Test
    public void aFailedTaskStopsTheQueue() {
        TaskScheduler<String, Object> scheduler = new TaskScheduler<>(factory, callback, new StickerTask<>());
        scheduler.addTasks(Arrays.asList("a", "!b", "c"));
        scheduler.start();
        Await.until(() -> !told.isEmpty());
        // "c" is missing because the failure of "!b" ends the queue, so the third task is never
        // run.
        assertEquals(Arrays.asList("a", "!b"), ran);
        assertEquals(Collections.singletonList("!b:7:bad !b"), told);
    }
}
