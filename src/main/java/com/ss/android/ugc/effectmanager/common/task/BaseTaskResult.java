package com.ss.android.ugc.effectmanager.common.task;

/** What a task ends with: its id and, when it failed, the failure. */
public class BaseTaskResult {
    private String taskId;
    private final EffectTask2 exception;

    public BaseTaskResult(EffectTask2 exception) {
        this.exception = exception;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public EffectTask2 getException() {
        return exception;
    }
}
