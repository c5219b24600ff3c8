package com.ss.android.ugc.effectmanager.common.task

/** A failed effect-platform request, as the moji resource listener reports it (code, message, exception). */
typealias EffectTaskError = EffectTask2
