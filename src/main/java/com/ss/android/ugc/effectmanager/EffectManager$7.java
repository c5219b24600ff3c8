/*
 * Holds only the patch redirect field and has no behavior of its own.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;

public final class EffectManager$7
{
	public static ChangeQuickRedirect patchRedirect;
    
}
