/*
 * Image view that plays a four-step check animation and reports its progress to one optional
 * OnStateChangeListener. playCheckAnimation chains two AnimatorSets: the first pops the view up,
 * then shrinks and fades it out, and its end starts the second, which grows and fades the view
 * back to normal size. scheduleStateChange drives the same listener callbacks without animating by
 * posting StateChangeRunnable, which in turn posts StateResetRunnable. In both paths the listener
 * gets state 0 when the change begins, state 1 at its midpoint, and onAnimationDone at the end.
 */
package com.ss.android.ugc.aweme.sticker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.LancetViewHelper;

public class CheckableImageView extends AppCompatImageView {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Read directly by the two runnables and the animation listeners; every call site checks for
   * null, so having no listener simply means no callbacks.
   */
  public OnStateChangeListener stateListener;

  public CheckableImageView(Context context) {
    this(context, null);
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final void playCheckAnimation() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 188174).isSupported) return;
    if (PatchProxy.proxy(new Object[] {1.0F, 100}, this, quickRedirect, false, 188171).isSupported) return;
    ImageView imageView = this;
    // Clears any view Animation still attached before the property animators start.
    imageView.clearAnimation();
    // First pop up and shrink away while fading out, then grow back while fading in.
    ObjectAnimator signSmallToPopX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.08f);
    ObjectAnimator signSmallToPopY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.08f);
    signSmallToPopX.setDuration(100);
    signSmallToPopY.setDuration(100);
    final ObjectAnimator signPopToSmallX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.08f, 0f);
    ObjectAnimator signPopToSmallY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.08f, 0f);
    signPopToSmallX.setDuration(100);
    signPopToSmallY.setDuration(100);
    ObjectAnimator alphaToShow = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
    ObjectAnimator alphaToHide = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
    alphaToHide.setDuration(100);
    alphaToShow.setDuration(100);
    final AnimatorSet set = new AnimatorSet();
    set.play(signSmallToPopX).with(signSmallToPopY);
    // Timeline of set: from 0 to 100 ms scale goes from 1 to 1.08, then from 100 to 200 ms scale
    // goes from 1.08 to 0 with alpha from 1 to 0, since that group waits for signSmallToPopX to
    // end.
    set.play(signPopToSmallX).with(signPopToSmallY).with(alphaToHide).after(signSmallToPopX);

    final ObjectAnimator popX = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1.08f);
    final ObjectAnimator popY = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1.08f);
    popX.setDuration(100);
    popY.setDuration(100);
    final ObjectAnimator smallToNormalX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.08f, 1f);
    final ObjectAnimator smallToNormalY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.08f, 1f);
    smallToNormalX.setDuration(100);
    smallToNormalY.setDuration(100);
    final AnimatorSet set2 = new AnimatorSet();
    set2.play(popX).with(popY).with(alphaToShow);
    // set2 is not started here but from set's end listener: from 0 to 100 ms scale 0 to 1.08 with
    // alpha 0 to 1, then from 100 to 200 ms back to 1, so the whole check takes 400 ms.
    set2.play(smallToNormalX).with(smallToNormalY).after(popX);

    set.addListener(new AnimatorListenerAdapter() {
      public static ChangeQuickRedirect quickRedirect;

      @Override public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[] {animation}, this, quickRedirect, false, 188166).isSupported) return;
        // Starting set2 from onAnimationEnd keeps the growth strictly after the shrink; state 1
        // marks the 200 ms midpoint, when the view is at scale 0 and alpha 0.
        set2.start();
        if (stateListener != null) {
          stateListener.onStateChanged(1);
        }
      }

      @Override public final void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[] {animation}, this, quickRedirect, false, 188165).isSupported) return;
        if (stateListener != null) {
          stateListener.onStateChanged(0);
        }
      }
    });
    set2.addListener(new AnimatorListenerAdapter() {
      public static ChangeQuickRedirect quickRedirect;

      @Override public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[] {animation}, this, quickRedirect, false, 188167).isSupported) return;
        if (stateListener != null) {
          // onAnimationDone fires only when set2 ends, at the 400 ms mark.
          stateListener.onAnimationDone();
        }
      }
    });
    set.start();
  }

  public final void scheduleStateChange(int delay) {
    // With a listener set, the timeline is state 0 now, state 1 after 100 ms from
    // StateChangeRunnable, then onAnimationDone at 200 ms from StateResetRunnable.
    if (PatchProxy.proxy(new Object[] {200}, this, quickRedirect, false, 188172).isSupported) return;
    // Without a listener nothing is posted at all.
    if (this.stateListener == null) {
      return;
    } else {
      this.stateListener.onStateChanged(0);
      this.postDelayed(new StateChangeRunnable(this, 200), 100L);
    }
  }

  @Override public void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 188175).isSupported) return;
    if (PatchProxy.proxy(new Object[] {this}, null, CheckableImageViewRedirect.quickRedirect, true, 188168).isSupported) return;
    if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 188170).isSupported) {
      super.onDetachedFromWindow();
    }
    // The view is passed to LancetViewHelper even when a patch skips the super call, but not when
    // the earlier redirect returns first.
    LancetViewHelper.onViewDetached(this);
  }

  public void setOnStateChangeListener(OnStateChangeListener listener) {
    // Replaces any earlier listener; null silences later callbacks, including those from runnables
    // already posted and animators already running, since each reads this field when it fires.
    this.stateListener = listener;
  }

  /**
   * onStateChanged receives 0 at the start and 1 at the midpoint, and onAnimationDone marks the
   * end.
   */
  public interface OnStateChangeListener {
    void onStateChanged(int state);

    void onAnimationDone();
  }
}
