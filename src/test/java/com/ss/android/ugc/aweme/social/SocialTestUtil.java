package com.ss.android.ugc.aweme.social;

import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Waits for the app's background requests, which end on the main looper. */
public final class SocialTestUtil {
    private SocialTestUtil() {
    }

    public static void waitFor(BooleanSupplier done) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(done);
    }

    /** Measures and lays out the activity's views on a 1080 x 1920 screen, as a shown window would. */
    public static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first shown TextView under root whose text is the given one; null when none. */
    public static TextView findText(View root, String text) {
        return com.ss.android.ugc.aweme.app.AppTestSupport.findText(root, text, false);
    }
}
