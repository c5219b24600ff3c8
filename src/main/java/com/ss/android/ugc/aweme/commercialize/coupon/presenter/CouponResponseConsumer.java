/*
 * Receives a ListResponse from an RxJava stream for CouponListLoader and posts it as a Message to
 * the loader's mHandler.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import android.os.Message;

import com.bytedance.android.live.network.response.ListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CouponResponseConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final CouponListLoader target;
  
  CouponResponseConsumer(CouponListLoader loader) {
    this.target = loader;
  }
  
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 71812).isSupported)
      return; 
    CouponListLoader loader = this.target;
    ListResponse response = (ListResponse)value;
    if (PatchProxy.proxy(new Object[] { response }, loader, CouponListLoader.patchRedirect, false, 71816).isSupported)
      return; 
    // Hand the response to the loader's handler
    Message message = new Message();
    message.what = 0;
    // A null response still produces a message, with obj left null. Both checks guard the handler,
    // so with no handler nothing is sent.
    if (loader.mHandler != null && response != null)
      message.obj = response; 
    if (loader.mHandler != null)
      loader.mHandler.sendMessage(message);
  }
}
