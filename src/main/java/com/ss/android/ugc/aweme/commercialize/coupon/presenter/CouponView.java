/*
 * Callbacks a coupon screen implements: show a loaded Coupon, or show a failure.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.ss.android.ugc.aweme.commercialize.coupon.model.Coupon;
import com.ss.android.ugc.aweme.common.BaseView;

public interface CouponView extends BaseView {
  void showCoupon(Coupon coupon);
  
  void showError(Exception exception);
}
