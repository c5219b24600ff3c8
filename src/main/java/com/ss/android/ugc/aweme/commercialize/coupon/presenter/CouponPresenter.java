/*
 * Connects a CouponDataLoader to a CouponView. The presenter registers itself as the loader's
 * listener when constructed, forwards error reports to the loader, and on each load callback shows
 * either the loaded Coupon or an error. The view may be absent, and then callbacks do nothing.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.commercialize.coupon.model.Coupon;
import com.ss.android.ugc.aweme.common.BasePresenter;

public final class CouponPresenter extends BasePresenter<CouponDataLoader, CouponView> implements LoadListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public CouponPresenter(CouponDataLoader loader, CouponView view) {
    super(loader, view);
    // Registering here means every presenter receives load results from the moment it exists, with
    // no separate bind call.
    loader.addNotifyListener(this);
  }
  
  public final void reportError(int code, String message) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(code), message }, this, changeQuickRedirect, false, 71811).isSupported)
      return; 
    // Hands the code and message to the loader, which then notifies its listeners.
    this.mModel.notifyError(code, message);
  }
  
  @Override
  public final void onFailed(Exception exception) {
    if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 71810).isSupported)
      return; 
    if (this.mView != null)
      this.mView.showError(exception); 
  }
  
  @Override
  public final void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71809).isSupported)
      return; 
    if (this.mView != null) {
      Coupon coupon = this.mModel.mData;
      // A successful load with no data is shown as an error with an empty Exception, so the view
      // never receives a null Coupon.
      if (coupon == null) {
        this.mView.showError(new Exception());
        return;
      } 
      this.mView.showCoupon(coupon);
    } 
  }
}
