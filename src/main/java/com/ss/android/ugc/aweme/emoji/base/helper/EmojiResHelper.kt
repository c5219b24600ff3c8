package com.ss.android.ugc.aweme.emoji.base.helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ss.android.ugc.aweme.R

/** The app's built-in emoji: the drawable of an emoji's text, such as "[smile]". */
class EmojiResHelper private constructor(private val context: Context) {

    /** The emoji's drawable; null for text that names no emoji. */
    fun getDrawable(context: Context?, text: String?): Drawable? {
        val res = EMOJI[text] ?: return null
        return ContextCompat.getDrawable(context ?: this.context, res)
    }

    companion object {
        private val EMOJI = mapOf(
            "[smile]" to R.drawable.emoji_smile,
            "[laugh]" to R.drawable.emoji_laugh,
            "[heart]" to R.drawable.emoji_heart
        )

        @Volatile
        private var instance: EmojiResHelper? = null

        fun getInstance(context: Context): EmojiResHelper =
            instance ?: synchronized(this) {
                instance ?: EmojiResHelper(context.applicationContext).also { instance = it }
            }
    }
}
