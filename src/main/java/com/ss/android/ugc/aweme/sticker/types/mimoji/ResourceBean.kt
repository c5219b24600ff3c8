package com.ss.android.ugc.aweme.sticker.types.mimoji

/** One resource of an avatar sticker on the device: its name (as the server lists it) and its file. */
data class ResourceBean(val name: String, val path: String)
