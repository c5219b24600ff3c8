package com.ss.android.ugc.aweme.commerce.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.function.BooleanSupplier;

/** What the goods part's tests share: waiting on background work, laying a page out, finding text. */
public final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** Runs the main looper until done holds (background threads post to it), at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(done);
    }

    /** Lets the activity's window lay out what changed (the goods tests run on a 1080 x 2280 screen). */
    public static void layout(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        return com.ss.android.ugc.aweme.app.AppTestSupport.findText(root, text, true);
    }
}
