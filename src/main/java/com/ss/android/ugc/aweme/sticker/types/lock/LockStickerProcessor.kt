package com.ss.android.ugc.aweme.sticker.types.lock

/** The host's handling of stickers that stay locked until the user unlocks them. */
interface LockStickerProcessor
