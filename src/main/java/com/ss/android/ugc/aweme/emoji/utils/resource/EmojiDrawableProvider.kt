package com.ss.android.ugc.aweme.emoji.utils.resource

import com.ss.android.ugc.aweme.emoji.base.helper.EmojiResHelper

/** The app's built-in emoji drawables by their text (one class: EmojiResHelper). */
typealias EmojiDrawableProvider = EmojiResHelper
