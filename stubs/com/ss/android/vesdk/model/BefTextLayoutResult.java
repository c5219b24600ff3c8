// Stand-in for the video engine SDK's text layout result (com.ss.android.vesdk.model): the bitmap
// drawn for a text sticker, its size and line count.
package com.ss.android.vesdk.model;

import android.graphics.Bitmap;

public class BefTextLayoutResult {
    public Bitmap bitmap;
    public int lineCount;
    public int width;
    public int height;
}
