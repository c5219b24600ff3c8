package com.ss.android.ugc.effectmanager.effect.task.result

/** A task's name for the downloaded effect (the effect fetcher's answer). */
typealias EffectResponse = com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse
