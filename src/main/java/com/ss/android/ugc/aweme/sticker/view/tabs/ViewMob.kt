package com.ss.android.ugc.aweme.sticker.view.tabs

/** The host's reporter of what the sticker panel shows. */
interface ViewMob
