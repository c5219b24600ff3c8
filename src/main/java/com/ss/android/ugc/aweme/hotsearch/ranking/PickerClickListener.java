/*
 * Opens the ranking picker: each click builds a new bottom sheet, loads the header's pickerItems
 * into its picker with the header's current selectedIndex preselected, and attaches a
 * PickerDismissListener that applies the choice once the sheet closes.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.widget.datepicker.NonRecurrNumberPickerForString;

public final class PickerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankingHeader header;

    PickerClickListener(RankingHeader rankingHeader) {
        this.header = rankingHeader;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 115733).isSupported) {
            ClickAgent.onClick(view);
            RankingHeader h = this.header;
            if (!PatchProxy.proxy(new Object[]{view}, h, RankingHeader.changeQuickRedirect, false, 115748).isSupported) {
                // The header keeps no reference to this dialog.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(h.context);
                bottomSheetDialog.setContentView(R.layout.hot_search_picker_sheet);
                NonRecurrNumberPickerForString nonRecurrNumberPickerForString = (NonRecurrNumberPickerForString) bottomSheetDialog.findViewById(R.id.hot_search_picker);
                // If the sheet layout has no picker view, nothing is shown and the click has no
                // visible effect.
                if (nonRecurrNumberPickerForString != null) {
                    nonRecurrNumberPickerForString.setData(h.pickerItems);
                    nonRecurrNumberPickerForString.setSelectedIndex(h.selectedIndex);
                    // The choice is read only on dismiss, so scrolling the picker changes nothing
                    // in the header until the sheet is closed.
                    bottomSheetDialog.setOnDismissListener(new PickerDismissListener(h, nonRecurrNumberPickerForString));
                    bottomSheetDialog.show();
                }
            }
        }
    }
}
