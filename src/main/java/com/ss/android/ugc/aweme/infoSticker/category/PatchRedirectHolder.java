package com.ss.android.ugc.aweme.infoSticker.category;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a Meituan Robust patch field (ChangeQuickRedirect).
 */
public final class PatchRedirectHolder {

  /**
   * Robust patch redirect.
   */
  public static ChangeQuickRedirect patchRedirect;
}
