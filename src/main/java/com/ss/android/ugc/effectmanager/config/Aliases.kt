package com.ss.android.ugc.effectmanager.config

/** The builder of the model-download config, under the name the effect config code uses. */
typealias EffectConfigBuilder = com.ss.android.ugc.effectmanager.EffectConfig.Builder

typealias Environment = com.ss.android.ugc.effectmanager.EffectConfig.Environment2
