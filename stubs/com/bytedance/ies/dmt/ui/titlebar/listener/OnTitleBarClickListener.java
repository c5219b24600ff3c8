// Stand-in for the UI kit's newer title-bar listener (com.bytedance.ies.dmt.ui.titlebar.listener), which no registry serves.
// Hears taps on a NormalTitleBar's start and end buttons.
package com.bytedance.ies.dmt.ui.titlebar.listener;

import android.view.View;

public interface OnTitleBarClickListener {
    void onStartClick(View view);

    void onEndClick(View view);
}
