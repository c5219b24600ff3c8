/*
 * Runnable that focuses the search panel's text field and opens the soft keyboard on it; it does
 * nothing when the panel's searchEditText is null.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.tools.utils.KeyboardUtils;

public final class SearchFocusRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchPanel host;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127191).isSupported) {
            SearchPanel searchPanel = this.host;
            if (!PatchProxy.proxy(new Object[0], searchPanel, SearchPanel.patchRedirect, false, 127208).isSupported && searchPanel.searchEditText != null) {
                // Focus comes first, so that the keyboard is shown for the field that now holds
                // focus.
                searchPanel.searchEditText.requestFocus();
                KeyboardUtils.showKeyboard(searchPanel.searchEditText, searchPanel.context);
            }
        }
    }

    SearchFocusRunnable(SearchPanel searchPanel) {
        this.host = searchPanel;
    }
}
