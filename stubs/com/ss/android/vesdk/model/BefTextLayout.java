// Stand-in for the video engine SDK's text layout (com.ss.android.vesdk.model): how a text sticker
// is to be drawn (width, lines, sizes, colours as 0xRRGGBBAA, font).
package com.ss.android.vesdk.model;

public class BefTextLayout {
    private int lineWidth;
    private int lineCount;
    private float lineHeight = 1f;
    private int split;
    private int charSize;
    private long backColor;
    private long textColor;
    private String familyName;
    private float letterSpacing;

    public BefTextLayout(int lineWidth, int lineCount, float lineHeight, int split, int charSize, long backColor,
            long textColor, String familyName, float letterSpacing) {
        this.lineWidth = lineWidth;
        this.lineCount = lineCount;
        this.lineHeight = lineHeight;
        this.split = split;
        this.charSize = charSize;
        this.backColor = backColor;
        this.textColor = textColor;
        this.familyName = familyName;
        this.letterSpacing = letterSpacing;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getLineCount() {
        return lineCount;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public int getSplit() {
        return split;
    }

    public int getCharSize() {
        return charSize;
    }

    public long getBackColor() {
        return backColor;
    }

    public long getTextColor() {
        return textColor;
    }

    public String getFamilyName() {
        return familyName;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }
}
