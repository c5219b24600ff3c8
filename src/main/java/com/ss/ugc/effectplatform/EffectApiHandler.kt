package com.ss.ugc.effectplatform

/** Keeps the last panel list answered. */
typealias EffectApiHandler = com.ss.ugc.effectplatform.repository.ChannelResponseHolder
