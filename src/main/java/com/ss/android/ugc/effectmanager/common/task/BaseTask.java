package com.ss.android.ugc.effectmanager.common.task;

import android.os.Handler;
import android.os.Message;

/**
 * A request of the effect manager, run off the main thread; its result goes to the handler as a
 * message (what = the kind of result, obj = the result, tagged with this task's id).
 */
public abstract class BaseTask implements Runnable {
    private final Handler handler;
    private final String taskId;
    protected volatile boolean isCanceled;

    protected BaseTask(Handler handler, String taskId) {
        this.handler = handler;
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }

    public void cancel() {
        isCanceled = true;
    }

    protected void sendMessage(int what, BaseTaskResult result) {
        result.setTaskId(taskId);
        if (handler != null) {
            Message message = handler.obtainMessage(what, result);
            handler.sendMessage(message);
        }
    }
}
