package com.ss.android.ugc.effectmanager.common.task;

/** The failure of an effect-platform task, as the platform bridge hands it to the old listeners. */
public class EffectTask extends EffectTask2 {
    public EffectTask(int errorCode, Exception exception) {
        super(errorCode, exception);
    }
}
