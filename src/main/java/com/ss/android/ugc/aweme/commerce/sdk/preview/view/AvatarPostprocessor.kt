package com.ss.android.ugc.aweme.commerce.sdk.preview.view

/** The blurred avatar behind the live mini-player's card: the same blur as the live cover's. */
typealias AvatarPostprocessor = com.ss.android.ugc.aweme.poi.live.ui.BlurPostprocessor
