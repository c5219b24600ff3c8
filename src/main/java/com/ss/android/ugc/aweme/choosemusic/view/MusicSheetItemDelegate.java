/*
 * Adapter item listener that passes each tapped music collection and its position back to the
 * MusicSheetListView that created it. That view in turn forwards it to its list listener.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicSheetItemListener;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

public final class MusicSheetItemDelegate implements MusicSheetItemListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MusicSheetListView sheetView;

    /**
     * Package-private, so only code in this package, such as MusicSheetListView.createAdapter, can
     * build one.
     */
    MusicSheetItemDelegate(MusicSheetListView musicSheetListView) {
        this.sheetView = musicSheetListView;
    }

    @Override
    public final void onItemClick(MusicCollectionItem musicCollectionItem, int position) {
        if (!PatchProxy.proxy(new Object[]{musicCollectionItem, position}, this, patchRedirect, false, 62938).isSupported) {
            this.sheetView.onItemClick(musicCollectionItem, position);
        }
    }
}
