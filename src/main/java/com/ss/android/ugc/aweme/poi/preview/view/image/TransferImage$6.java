/*
 * Holds only the static redirect field and declares no other members.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import com.meituan.robust.ChangeQuickRedirect;

public final class TransferImage$6 {
	public static ChangeQuickRedirect redirect;
}
