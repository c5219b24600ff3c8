package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.base.utils.UnitUtils;

/**
 * Decode sizes for square images (covers, avatars) given in dp: {width, height} in pixels, so a
 * thumbnail is not decoded at full resolution.
 */
public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    public static int[] getImageSize(int dp) {
        int px = UnitUtils.dp2px(dp);
        return new int[]{px, px};
    }

    public static int[] of(int dp) {
        return getImageSize(dp);
    }
}
