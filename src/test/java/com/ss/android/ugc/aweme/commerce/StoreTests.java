package com.ss.android.ugc.aweme.commerce;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

/** What the shop tests share: starting a launcher entry and waiting for answers. */
public final class StoreTests {
    private StoreTests() {
    }

    /** Runs the main looper (the io threads answer meanwhile) until done holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil(what, done);
    }

    /** Starts the screen of the launcher entry with this label, as a tap on it does. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launchEntry(String label) {
        return com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry(label);
    }

    /** Lays a view out at a phone's size, so lists bind their first rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The texts of the views with this id under root, in layout order. */
    public static java.util.List<String> texts(View root, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, java.util.List<String> out) {
        if (view.getId() == id && view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }
}
