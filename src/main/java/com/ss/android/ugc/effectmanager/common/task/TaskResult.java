package com.ss.android.ugc.effectmanager.common.task;

/** How a task of the effect manager ended when it could not give its answer: its failure. */
public class TaskResult extends BaseTaskResult {
    public TaskResult(EffectTask2 exception) {
        super(exception);
    }
}
