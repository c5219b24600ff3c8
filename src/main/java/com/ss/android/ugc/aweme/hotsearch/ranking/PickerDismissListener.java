/*
 * Applies the picker's value when its bottom sheet is dismissed by any means: the header updates
 * its selection and label, then the fragment is told the resulting index.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.widget.datepicker.NonRecurrNumberPickerForString;

public final class PickerDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankingHeader header;
    private final NonRecurrNumberPickerForString picker;

    PickerDismissListener(RankingHeader rankingHeader, NonRecurrNumberPickerForString nonRecurrNumberPickerForString) {
        this.header = rankingHeader;
        this.picker = nonRecurrNumberPickerForString;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 115735).isSupported) {
            RankingHeader h = this.header;
            NonRecurrNumberPickerForString nonRecurrNumberPickerForString = this.picker;
            if (!PatchProxy.proxy(new Object[]{nonRecurrNumberPickerForString, dialogInterface}, h, RankingHeader.changeQuickRedirect, false, 115743).isSupported) {
                // selectItem ignores a value outside 0 to pickerItems.size() - 1, leaving the
                // previous selection in place.
                h.selectItem(nonRecurrNumberPickerForString.getCurrentNumber());
                if (h.fragment != null) {
                    // Passing header.selectedIndex rather than the raw picker value means a
                    // rejected value reports the previous index, and the fragment is notified even
                    // when nothing changed.
                    h.fragment.onPickerItemSelected(h.selectedIndex);
                }
            }
        }
    }
}
