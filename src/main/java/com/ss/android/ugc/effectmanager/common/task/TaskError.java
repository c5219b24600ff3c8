package com.ss.android.ugc.effectmanager.common.task;

/** The failure of a sync task (an effect package download), as its TaskListener hears it. */
public class TaskError extends EffectTask2 {
    public TaskError(int errorCode, Exception exception) {
        super(errorCode, exception);
    }

    /** The same failure as the task reported it. */
    public static TaskError of(ExceptionResult result) {
        if (result instanceof TaskError) {
            return (TaskError) result;
        }
        TaskError error = new TaskError(result.getErrorCode(), result.getException());
        error.setMsg(result.getMsg());
        return error;
    }
}
