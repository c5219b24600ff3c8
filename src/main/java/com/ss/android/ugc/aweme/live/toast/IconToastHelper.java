/*
 * Inflates a layout that has an icon and a text, fills both, and shows it as a short toast
 * centered with no offset. With a null context, show does nothing and raises no error.
 */
package com.ss.android.ugc.aweme.live.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.ugc.aweme.R;

/** A toast in the middle of the screen with an icon above its text. */
public final class IconToastHelper {
    private final Context context;

    public IconToastHelper(Context context) {
        this.context = context;
    }

    public void show(int iconRes, String text) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.live_icon_toast, null);
        ((ImageView) view.findViewById(R.id.live_icon_toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.live_icon_toast_text)).setText(text);
        // The toast is built on the application context, while its view was inflated from the
        // context that was passed in.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
