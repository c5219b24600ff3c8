/*
 * Receives the result of adding a place from the search dialog. When the result's success flag is
 * true, the chosen PoiEntry goes to the dialog's poiListener and the dialog closes. When the flag
 * is null or false, or when any error arrives, the add-place-failed toast is shown and
 * add_poi_guide_fail is logged with the dialog's enterFrom value.
 */
package com.ss.android.ugc.aweme.poi.search;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.poi.api.PoiSearchResult;
import com.ss.android.ugc.aweme.poi.pagekey.PoiEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class POISearchDialog$1 implements Observer<PoiSearchResult> {
    public static ChangeQuickRedirect redirect;
    final POISearchDialog dialog;
    final PoiEntry poiEntry;

    POISearchDialog$1(POISearchDialog searchDialog, PoiEntry poiEntry) {
        this.dialog = searchDialog;
        this.poiEntry = poiEntry;
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled from here.
     */
    public final void onSubscribe(Disposable disposable) {
    }

    public final void onNext(PoiSearchResult poiSearchResult) {
        if (!PatchProxy.proxy(new Object[]{poiSearchResult}, this, redirect, false, 151933).isSupported) {
            // A null success is handled the same as false, and checking for null first also avoids
            // unboxing null.
            if (poiSearchResult.success == null || !poiSearchResult.success.booleanValue()) {
                DmtToast.makeNegativeToast(this.dialog.context, R.string.poi_add_place_failed).show();
                EventLogger.logEvent("add_poi_guide_fail", EventBuilder.newBuilder().appendParam("enter_from", this.dialog.enterFrom).params);
                return;
            }
            // The listener is called before dismiss, while the dialog is still showing.
            this.dialog.poiListener.onPoiSelected(this.poiEntry);
            this.dialog.dismiss();
        }
    }

    /**
     * An error gets the same toast and event as a failed result, and the dialog stays open.
     */
    public final void onError(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, redirect, false, 151932).isSupported) {
            DmtToast.makeNegativeToast(this.dialog.context, R.string.poi_add_place_failed).show();
            EventLogger.logEvent("add_poi_guide_fail", EventBuilder.newBuilder().appendParam("enter_from", this.dialog.enterFrom).params);
        }
    }

    public final void onComplete() {
    }
}
