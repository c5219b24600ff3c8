/*
 * Scrolls SelectNearbyActivity's city list when a letter on the index bar is picked. The top
 * symbol jumps to position 0, and any other letter jumps to the first city whose pinyin starts
 * with it. Nothing happens before the adapter has city data.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.login.ui.LetterIndexBar;

public final class SelectNearbyLetterListener implements LetterIndexBar.LetterSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SelectNearbyActivity activity;

    SelectNearbyLetterListener(SelectNearbyActivity selectNearbyActivity) {
        this.activity = selectNearbyActivity;
    }

    @Override // com.ss.android.ugc.aweme.login.ui.LetterIndexBar.LetterSelectListener
    public final void onLetterSelected(String letter) {
        if (PatchProxy.proxy(new Object[]{letter}, this, patchRedirect, false, 105014).isSupported) {
            return;
        }
        SelectNearbyActivity selectNearbyActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{letter}, selectNearbyActivity, SelectNearbyActivity.patchRedirect, false, 105021).isSupported && selectNearbyActivity.cityAdapter.cityData != null) {
            // The top symbol scrolls back to the start of the list
            if ("\u25b2".equals(letter)) {
                ((LinearLayoutManager) selectNearbyActivity.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                return;
            }
            // Linear scan comparing each city's first pinyin character, as a string, to the
            // letter. The comparison is exact, and no match means no scroll.
            for (int i = 0; i < selectNearbyActivity.cityAdapter.cityData.all.size(); i++) {
                if (TextUtils.equals(String.valueOf(selectNearbyActivity.cityAdapter.cityData.all.get(i).cnPinyin.charAt(0)), letter)) {
                    ((LinearLayoutManager) selectNearbyActivity.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                    return;
                }
            }
        }
    }
}
