/*
 * Provides a Comparator that orders mention spans by where they start in one Editable, for sorting
 * spans taken from that text. compare casts both arguments to MentionEditText.MentionSpan and
 * returns the difference of their start offsets, so the earlier span sorts first.
 */
package com.ss.android.ugc.aweme.views.mention;

import android.text.Editable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class SpanStartComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Editable editable;

    SpanStartComparator(Editable editable) {
        this.editable = editable;
    }

    @Override
    public final int compare(Object a, Object b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 201464);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Editable editable = this.editable;
        MentionEditText.MentionSpan first = (MentionEditText.MentionSpan) a;
        MentionEditText.MentionSpan second = (MentionEditText.MentionSpan) b;
        // A supported result from this second PatchProxy call replaces the offset difference.
        // Example: spans starting at 3 and 10 give 3 - 10 = -7, so the first sorts before the
        // second.
        PatchProxyResult spanProxy = PatchProxy.proxy(new Object[]{editable, first, second}, null, MentionEditText.changeQuickRedirect, true, 201512);
        if (spanProxy.isSupported) {
            return ((Integer) spanProxy.result).intValue();
        }
        // Orders mention spans by their position in the text.
        return editable.getSpanStart(first) - editable.getSpanStart(second);
    }
}
