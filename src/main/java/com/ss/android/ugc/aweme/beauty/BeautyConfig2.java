package com.ss.android.ugc.aweme.beauty;

/**
 * The levels of the classic beauty panel's five items, 0 to 100 each, and the camera they are
 * for (0 is the front camera). An item's default level is its default value as a percentage of
 * its maximum value.
 */
public class BeautyConfig2 {
    public static final float[] defaultValues = {0.6f, 0.4f, 0.3f, 0.2f, 0.2f};
    public static final float[] maxValues = {1.0f, 0.8f, 0.6f, 1.0f, 1.0f};

    public final int[] values = new int[defaultValues.length];
    public int cameraFacing;

    public BeautyConfig2(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        for (int i = 0; i < values.length; i++) {
            values[i] = (int) (defaultValues[i] / maxValues[i] * 100.0f);
        }
    }
}
