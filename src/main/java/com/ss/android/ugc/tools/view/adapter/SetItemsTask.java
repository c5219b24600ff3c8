/*
 * Main-thread task posted by AVBaseAdapter.setItems. invoke replaces the adapter's list and
 * signals a full data change, which refreshes the cached item count through the adapter's
 * observer.
 */
package com.ss.android.ugc.tools.view.adapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SetItemsTask implements Function0<Unit> {
    private final AVBaseAdapter adapter;
    private final List items;

    SetItemsTask(AVBaseAdapter AVBaseAdapter, List list) {
        this.adapter = AVBaseAdapter;
        this.items = list;
    }

    @Override
    public final Unit invoke() {
        this.adapter.dataList = this.items;
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
