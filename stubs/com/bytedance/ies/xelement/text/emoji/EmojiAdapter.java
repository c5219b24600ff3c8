// Stand-in for the maker's Lynx element SDK (com.bytedance.ies.xelement), which no registry serves.
// Turns an emoji's text (e.g. "[smile]") into the drawable a Lynx text element draws for it.
package com.bytedance.ies.xelement.text.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface EmojiAdapter {
    Drawable getEmojiDrawable(Context context, String text);
}
