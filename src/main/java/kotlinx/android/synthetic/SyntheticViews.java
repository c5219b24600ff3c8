package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks up the views that Kotlin files name through kotlinx.android.synthetic (a compiler plugin
 * not used in this build): null when the fragment has no view yet, as the plugin's accessors do.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    public static <T extends View> T find(View root, int id) {
        return root.<T>findViewById(id);
    }
}
