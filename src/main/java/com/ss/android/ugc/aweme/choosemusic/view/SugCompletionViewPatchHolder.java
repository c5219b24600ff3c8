/*
 * Holds the static redirect checked by the detach hook in SugCompletionView.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import com.meituan.robust.ChangeQuickRedirect;

public final class SugCompletionViewPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
