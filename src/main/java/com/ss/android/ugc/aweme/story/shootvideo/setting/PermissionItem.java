/*
 * Base for one permission setting row. attach builds a setting view inside a container, binds a
 * presenter and wires up the view's callbacks. Picking a value goes through requestChange, which
 * stores it as pending, marks the item busy and submits the permission key and value to the
 * presenter. The presenter answers through commit, which makes the pending value the committed one
 * and saves it to the account settings, or through showFailure, which shows a toast; both clear
 * busy. slideIn and slideOut move the row horizontally, and backing out reports the committed
 * value to the listener.
 */
package com.ss.android.ugc.aweme.story.shootvideo.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.utils.ScreenUtils;
import com.ss.android.ugc.aweme.port.in.AccountServices;
import com.ss.android.ugc.aweme.port.in.PermissionApi;
import com.ss.android.ugc.aweme.port.in.SettingViewKit;

public abstract class PermissionItem implements PermissionApi.PermissionItemContract {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  protected Activity activity;
  
  /**
   * This is the value last confirmed through commit, and it is what onBack reports, not the
   * pending value.
   */
  protected int committedValue;
  
  // Set while a change request is pending
  private boolean busy;
  
  /**
   * Receives the committed value when the user backs out; it may be null, and onBack checks for
   * that.
   */
  public OnValueChangedListener listener;
  
  private int mode;
  
  private String permissionKey;
  
  protected PermissionApi.Presenter presenter;
  
  /**
   * Holds the pending selection, set by requestChange before the presenter answers; showFailure
   * does not reset it.
   */
  protected int value;
  
  public SettingViewKit.SettingView view;
  
  @Override
  public final void commit() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190897).isSupported)
      return; 
    // The pending value becomes the committed one and is shown. isDefaultOn picks the store: true
    // writes the view permission and false writes the reply permission.
    this.committedValue = this.value;
    this.view.setValue(this.committedValue);
    if (isDefaultOn()) {
      AccountServices.settings.viewPermission().set(Integer.valueOf(this.committedValue));
    } else {
      AccountServices.settings.replyPermission().set(Integer.valueOf(this.committedValue));
    } 
    // Clearing busy lets requestChange accept the next selection.
    this.busy = false;
  }
  
  public abstract String getPermissionKey();
  
  public abstract String getSubtitle();
  
  public abstract String getTitle();
  
  /**
   * paramInt1 is the display mode (1 gives primary styling, any other number secondary) and
   * paramInt2 is the starting value. This must run before the other methods, because it sets the
   * activity, view and presenter that they use.
   */
  public final void attach(Activity paramActivity, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    if (PatchProxy.proxy(new Object[] { paramActivity, paramViewGroup, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }, this, changeQuickRedirect, false, 190893).isSupported)
      return; 
    this.activity = paramActivity;
    // The key is read once here and sent with every submit.
    this.permissionKey = getPermissionKey();
    this.view = AccountServices.settingViewFactory.create(paramActivity);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.view.getView().setLayoutParams(layoutParams);
    paramViewGroup.addView(this.view.getView());
    this.presenter = AccountServices.permissionService.createPresenter();
    // Binding this item lets the presenter call back commit or showFailure.
    this.presenter.bind(this);
    this.mode = paramInt1;
    this.view.setDefaultOn(isDefaultOn());
    this.view.setSubtitle(getSubtitle());
    this.view.setTitle(getTitle());
    if (this.mode == 1) {
      this.view.applyPrimaryMode();
    } else {
      this.view.applySecondaryMode();
    } 
    this.value = paramInt2;
    this.view.setValue(this.value);
    this.view.setCallback(new SettingViewKit.SettingViewCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public final void onBack() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190888).isSupported)
              return; 
            // Backing out slides the row away and reports committedValue, so a selection that is
            // still pending or has failed is never passed on.
            PermissionItem.this.slideOut();
            if (PermissionItem.this.listener != null)
              PermissionItem.this.listener.onValueChanged(PermissionItem.this.committedValue); 
          }
          
          @Override
          public final void onValueSelected(int param1Int) {
            if (PatchProxy.proxy(new Object[] { Integer.valueOf(param1Int) }, this, changeQuickRedirect, false, 190889).isSupported)
              return; 
            // A selection only starts a request; committedValue and the stored setting change only
            // when the presenter calls commit.
            PermissionItem.this.requestChange(param1Int);
          }
        });
    this.view.getView().setOnClickListener(ClickReporter.instance);
  }
  
  /**
   * Subclasses override this to choose both the settings store used by commit and the default
   * state set on the view.
   */
  public boolean isDefaultOn() {
    return true;
  }
  
  /**
   * Every path past the first patch hook returns false, so callers learn the outcome only through
   * commit or showFailure.
   */
  public final boolean requestChange(final int newValue) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(newValue) }, this, changeQuickRedirect, false, 190895);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // While a request is pending, new selections are dropped without touching value.
    if (this.busy)
      return false; 
    this.value = newValue;
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(newValue) }, this, changeQuickRedirect, false, 190892).isSupported)
      return false; 
    // busy stays set until the presenter calls commit or showFailure.
    this.busy = true;
    this.presenter.submit(new Object[] { this.permissionKey, Integer.valueOf(newValue) });
    return false;
  }
  
  @Override
  public final void showFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190894).isSupported)
      return; 
    // Only busy is reset here; value keeps the rejected selection until the next successful
    // request or commit.
    DmtToast.makeToast(this.activity, R.string.story_setting_failed).show();
    this.busy = false;
  }
  
  /**
   * The row is made visible first, then it slides from one screen width to the right back to 0
   * over 300 ms; for example, on a 1080 px wide screen translationX runs from 1080 to 0.
   */
  public final void slideIn() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190898).isSupported)
      return; 
    this.view.getView().setVisibility(View.VISIBLE);
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.view.getView(), "translationX", new float[] { ScreenUtils.getScreenWidth(this.activity), 0.0F });
    objectAnimator.setDuration(300L);
    objectAnimator.addListener(new AnimatorListenerAdapter() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public final void onAnimationEnd(Animator param1Animator) {
            if (PatchProxy.proxy(new Object[] { param1Animator }, this, changeQuickRedirect, false, 190890).isSupported)
              return; 
            super.onAnimationEnd(param1Animator);
          }
        });
    objectAnimator.start();
  }
  
  public final void slideOut() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190896).isSupported)
      return; 
    // This reverses slideIn, moving from 0 to one screen width. The view is hidden only after the
    // animation ends, so it stays visible while it moves.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.view.getView(), "translationX", new float[] { 0.0F, ScreenUtils.getScreenWidth(this.activity) });
    objectAnimator.setDuration(300L);
    objectAnimator.addListener(new AnimatorListenerAdapter() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          @Override
          public final void onAnimationEnd(Animator param1Animator) {
            if (PatchProxy.proxy(new Object[] { param1Animator }, this, changeQuickRedirect, false, 190891).isSupported)
              return; 
            PermissionItem.this.view.getView().setVisibility(View.GONE);
            super.onAnimationEnd(param1Animator);
          }
        });
    objectAnimator.start();
  }
  
  /**
   * ModeSelectListener and ValueSelectListener implement this to mirror a chosen int into a
   * SettingSheet.
   */
  public static interface OnValueChangedListener {
    void onValueChanged(int param1Int);
  }
}
