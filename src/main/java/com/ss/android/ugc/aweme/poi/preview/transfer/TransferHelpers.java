package com.ss.android.ugc.aweme.poi.preview.transfer;

/** What a preview tells the page that opened it. */
public final class TransferHelpers {
    private TransferHelpers() {
    }

    /** Hears the picture shown change. */
    public interface TransferListener {
        void onPageSelected(int position);
    }
}
