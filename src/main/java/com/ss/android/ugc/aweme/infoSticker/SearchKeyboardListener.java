/*
 * Hides the soft keyboard on the search panel's text field whenever the search results report a
 * scroll state change, whatever the new state is.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.tools.utils.KeyboardUtils;

public final class SearchKeyboardListener implements SearchInfoStickerFragment.SearchInputListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchPanel host;

    @Override
    public final void onScrollStateChanged(int newState) {
        if (!PatchProxy.proxy(new Object[]{newState}, this, patchRedirect, false, 127190).isSupported) {
            SearchPanel searchPanel = this.host;
            if (!PatchProxy.proxy(new Object[]{newState}, searchPanel, SearchPanel.patchRedirect, false, 127199).isSupported) {
                // newState is never inspected, so even a change to idle hides the keyboard.
                KeyboardUtils.hideKeyboard(searchPanel.searchEditText, searchPanel.context);
            }
        }
    }

    SearchKeyboardListener(SearchPanel searchPanel) {
        this.host = searchPanel;
    }
}
