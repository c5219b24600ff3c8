/*
 * Holds only the static redirect field and declares no other members.
 */
package com.ss.android.ugc.aweme.poi.search;

import com.meituan.robust.ChangeQuickRedirect;

public final class POISearchDialog$2 {
    public static ChangeQuickRedirect redirect;
}
