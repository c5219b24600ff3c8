package com.ss.android.ugc.effectmanager.effect.listener

/** The sticker lists' name for the listener that hears a piece of work (such as marking tags seen) is done. */
typealias EffectCompleteListener = CompletionListener
