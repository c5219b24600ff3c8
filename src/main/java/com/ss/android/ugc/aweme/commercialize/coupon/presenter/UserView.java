/*
 * Callback a screen implements to display a loaded User.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.profile.model.User;

public interface UserView extends BaseView {
  void showUser(User user);
}
