/*
 * Binds BaseListPresenter to CouponListLoader, adding nothing of its own.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

public final class CouponListModel extends BaseListPresenter<CouponListLoader> {}
