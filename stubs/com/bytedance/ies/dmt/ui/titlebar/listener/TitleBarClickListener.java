// Stand-in for the UI kit's title-bar listener (com.bytedance.ies.dmt.ui.titlebar.listener), which no registry serves.
// Hears taps on a NormalTitleBar's start (back) and end buttons.
package com.bytedance.ies.dmt.ui.titlebar.listener;

import android.view.View;

/**
 * The app's listeners name the two callbacks in several ways, so each name is here with an empty
 * default: the bar calls every start name for the start button and every end name for the end
 * button, and a listener overrides the one name it uses for each.
 */
public interface TitleBarClickListener {
    default void onBackClick(View view) {
    }

    default void onLeftClick(View view) {
    }

    default void onStartButtonClick(View view) {
    }

    default void onRightClick(View view) {
    }

    default void onEndClick(View view) {
    }

    default void onEndBtnClick(View view) {
    }

    default void onEndButtonClick(View view) {
    }
}
