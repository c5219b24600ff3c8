/*
 * Receives RxJava errors for CouponListLoader, wraps them in an Exception and posts them to the
 * loader's mHandler.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CouponErrorConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CouponListLoader target;
  
  CouponErrorConsumer(CouponListLoader loader) {
    this.target = loader;
  }
  
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 71813).isSupported)
      return; 
    CouponListLoader loader = this.target;
    Throwable throwable = (Throwable)value;
    // The body runs only if PatchProxy does not report the call as handled, checked against the
    // loader's own redirect field.
    if (PatchProxy.proxy(new Object[] { throwable }, loader, CouponListLoader.patchRedirect, false, 71814).isSupported)
      return; 
    // Pass the failure to the loader's handler wrapped as an Exception
    Message message = new Message();
    // what is 0 here just as in CouponResponseConsumer, so only the type of obj, Exception or
    // ListResponse, tells a failure from a response.
    message.what = 0;
    message.obj = new Exception(throwable);
    loader.mHandler.sendMessage(message);
  }
}
