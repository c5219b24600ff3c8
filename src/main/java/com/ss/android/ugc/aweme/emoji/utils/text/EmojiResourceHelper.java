package com.ss.android.ugc.aweme.emoji.utils.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ss.android.ugc.aweme.emoji.base.helper.EmojiResHelper;

/** The built-in emoji's drawables for text formatting, as the app's EmojiResHelper has them. */
public final class EmojiResourceHelper {
    private static volatile EmojiResourceHelper instance;
    private final EmojiResHelper helper;

    private EmojiResourceHelper(Context context) {
        helper = EmojiResHelper.Companion.getInstance(context);
    }

    public static EmojiResourceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiResourceHelper.class) {
                if (instance == null) {
                    instance = new EmojiResourceHelper(context);
                }
            }
        }
        return instance;
    }

    /** The drawable of an emoji's text ("[smile]"), or null for text that names no emoji. */
    public Drawable getEmojiDrawable(Context context, String text) {
        return helper.getDrawable(context, text);
    }
}
