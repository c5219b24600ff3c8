/*
 * Connects a UserModel to a UserView. It registers as the model's listener on construction and
 * starts loads through requestUser. On success it shows the loaded User. Failures, a missing view
 * and a null user are all ignored.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.profile.model.User;

public final class UserPresenter extends BasePresenter<UserModel, UserView> implements LoadListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public UserPresenter(UserModel model, UserView view) {
    super(model, view);
    // Registration happens here, so load results reach this presenter from construction on.
    model.addNotifyListener(this);
  }
  
  public final void requestUser(String userId) {
    if (PatchProxy.proxy(new Object[] { userId }, this, changeQuickRedirect, false, 71827).isSupported)
      return; 
    this.mModel.loadUser(userId);
  }
  
  @Override
  public final void onFailed(Exception exception) {
    // Failures produce no view update.
    if (PatchProxy.proxy(new Object[] { exception }, this, changeQuickRedirect, false, 71826).isSupported)
      return; 
  }
  
  @Override
  public final void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71825).isSupported)
      return; 
    if (this.mView != null) {
      User user = this.mModel.mData;
      // A null user returns without calling the view, so UserView.showUser only ever receives a
      // non-null User.
      if (user == null) {
        new Exception();
        return;
      } 
      this.mView.showUser(user);
    } 
  }
}
