// Stand-in for the video engine SDK's text render hooks (com.ss.android.vesdk), which no registry
// serves: the engine asks the app's callback to draw text stickers into bitmaps. There is no engine
// here; the callback is kept for whoever asks.
package com.ss.android.vesdk;

import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;

public final class TextRenderHooks {
    /** Draws a text in a layout. */
    public interface TextLayoutCallback {
        BefTextLayoutResult renderText(String text, BefTextLayout layout);
    }

    private static TextLayoutCallback callback;

    private TextRenderHooks() {
    }

    public static void setTextLayoutCallback(TextLayoutCallback textLayoutCallback) {
        callback = textLayoutCallback;
    }

    public static TextLayoutCallback getTextLayoutCallback() {
        return callback;
    }
}
