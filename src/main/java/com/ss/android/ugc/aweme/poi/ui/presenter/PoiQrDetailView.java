package com.ss.android.ugc.aweme.poi.ui.presenter;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.poi.model.PoiResponse;

/** Shows what a POI's QR code leads to: the campaign the POI runs. */
public interface PoiQrDetailView extends BaseView {
    void onQrDetailLoaded(PoiResponse response);

    void onQrDetailFailed();
}
