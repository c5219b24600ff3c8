package com.bytedance.ies.dmt.ui.widget.util;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The UI kit's fonts: a text view takes the typeface of its font scene. The app ships no font
 * files of its own, so the scenes map to the system's regular and bold faces.
 */
public final class FontHelper {
    private static final FontHelper INSTANCE = new FontHelper();

    private FontHelper() {
    }

    public static FontHelper getInstance() {
        return INSTANCE;
    }

    /** The face a scene asks for ("bold", "medium", "semibold" … are bold; the others regular). */
    public Typeface typefaceOf(String fontScene) {
        if (fontScene == null) {
            return Typeface.DEFAULT;
        }
        String scene = fontScene.toLowerCase(java.util.Locale.ROOT);
        return scene.contains("bold") || scene.contains("medium") || scene.contains("heavy") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    /** Gives the view the face of the scene its layout names in android:fontFamily, if any. */
    public void applyFont(TextView view, AttributeSet attrs) {
        if (view == null || attrs == null) {
            return;
        }
        String family = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
        if (family != null) {
            setFontType(view, family);
        }
    }

    public void setFontType(TextView view, String fontScene) {
        if (view != null) {
            view.setTypeface(typefaceOf(fontScene));
        }
    }
}
