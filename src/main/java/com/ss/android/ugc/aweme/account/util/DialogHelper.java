/*
 * Helpers for account error handling: showDialog shows a one-button alert that a back press or an
 * outside tap can dismiss, and isSpecialErrorCode checks a code against a fixed set.
 */
package com.ss.android.ugc.aweme.account.util;

import android.app.Dialog;
import android.content.Context;

import androidx.collection.ArraySet;

import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

public final class DialogHelper {
  public static ChangeQuickRedirect changeRedirect;
  
  /**
   * Filled once in the static block with three codes and not changed anywhere else in this class.
   */
  private static final ArraySet<Integer> SPECIAL_ERROR_CODES = new ArraySet();
  
  static {
    SPECIAL_ERROR_CODES.add(Integer.valueOf(1039));
    SPECIAL_ERROR_CODES.add(Integer.valueOf(1049));
    SPECIAL_ERROR_CODES.add(Integer.valueOf(1050));
  }
  
  public static void showDialog(Context context, String message) {
    if (PatchProxy.proxy(new Object[] { context, message }, null, changeRedirect, true, 49828).isSupported)
      return; 
    String buttonText = context.getString(R.string.account_dialog_ok);
    // A second patch check receives the message, the OK label and a Byte flag of 1, so a patch can
    // replace only the dialog-building step.
    if (PatchProxy.proxy(new Object[] { context, message, buttonText, Byte.valueOf((byte)1) }, null, changeRedirect, true, 49827).isSupported)
      return; 
    Dialog dialog = (new DmtAlertDialog.AlertDialogBuilder(context)).setMessage(message).setPositiveButton(buttonText, null).build().show();
    // The cancel settings are applied to the Dialog that show() returns, after it is already
    // visible.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
  }
  
  public static boolean isSpecialErrorCode(int errorCode) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(errorCode) }, null, changeRedirect, true, 49829);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // Integer keys compare by value, so 1049 returns true and 1048 returns false.
    return SPECIAL_ERROR_CODES.contains(Integer.valueOf(errorCode));
  }
}
