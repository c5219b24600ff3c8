package com.ss.android.ugc.asve.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text a video engine asks for (through the text hook set at start) is drawn into a bitmap of the layout's width, at most its lines. */
@RunWith(RobolectricTestRunner.class)
public class TextLayoutRendererTest {
    @Test
    public void textIsDrawnIntoABitmapOfTheLineWidth() {
        BefTextLayout layout = new BefTextLayout(200, 2, 1.2f, 2, 24, 0x000000FFL, 0xFFFFFFFFL, "sans-serif", 0f);
        BefTextLayoutResult result = com.ss.android.vesdk.TextRenderHooks.getTextLayoutCallback().renderText("Hello", layout);
        assertEquals(200, result.width);
        assertEquals(result.bitmap.getHeight(), result.height);
        assertTrue(result.height > 0);
        assertTrue(result.lineCount >= 1 && result.lineCount <= 2);
    }
}
