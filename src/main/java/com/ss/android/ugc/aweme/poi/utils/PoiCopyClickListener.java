/*
 * Dialog button handler that copies a place's text to the clipboard and logs a copy event. It
 * keeps the clipboard manager, the text, the place detail and two tracking strings from
 * construction. On click it sets the text as a plain-text clip labelled poi_copy and sends a
 * poi_copy event with the content type, the place id, poi_page as the origin and the previous
 * page.
 */
package com.ss.android.ugc.aweme.poi.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;

public final class PoiCopyClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final ClipboardManager clipboardManager;
    private final CharSequence clipText;
    private final PoiDetail poiDetail;
    private final String contentType;
    private final String previousPage;

    PoiCopyClickListener(ClipboardManager clipboardManager, CharSequence clipText,
            PoiDetail poiDetail, String contentType, String previousPage) {
        this.clipboardManager = clipboardManager;
        this.clipText = clipText;
        this.poiDetail = poiDetail;
        this.contentType = contentType;
        this.previousPage = previousPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 154293).isSupported) {
            return;
        }

        // A second patch check, registered on CoordinateUtils, can take over the copy-and-log step
        // after this listener's own check passes.
        if (!PatchProxy.proxy(new Object[]{clipboardManager, clipText, poiDetail, contentType, previousPage, dialog, Integer.valueOf(which)},
                null, CoordinateUtils.changeQuickRedirect, true, 154310).isSupported) {
            // A null clipboard manager skips the copy, but the event is still sent.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("poi_copy", clipText));
            }
            // poiDetail is read for its id here, so it must be non-null; the clicked button index
            // is not checked, so any button wired to this listener copies.
            PoiEventUtils.sendEvent(poiDetail, "poi_copy",
                    new EventBuilder().appendParam("content", contentType).appendParam("poi_id", poiDetail.getPoiId())
                    .appendParam("enter_from", "poi_page").appendParam("previous_page", previousPage));
        }
    }
}
