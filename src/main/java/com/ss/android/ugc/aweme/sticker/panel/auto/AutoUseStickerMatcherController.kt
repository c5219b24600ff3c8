package com.ss.android.ugc.aweme.sticker.panel.auto

/** The host's choice of a sticker the panel applies by itself. */
interface AutoUseStickerMatcherController
