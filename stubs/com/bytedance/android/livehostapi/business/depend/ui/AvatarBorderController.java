// Stand-in for the live SDK's host API (com.bytedance.android.livehostapi), which no registry serves.
// Draws the host's "live now" ring around an avatar.
package com.bytedance.android.livehostapi.business.depend.ui;

import android.view.View;

public interface AvatarBorderController {
    void showBorder(View avatar, boolean living);
}
