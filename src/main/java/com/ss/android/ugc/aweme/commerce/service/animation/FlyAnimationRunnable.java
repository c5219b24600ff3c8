/*
 * Flies a view from a start point to an end point while shrinking it, then fades it out and pulses
 * a set of target views. All of it runs as one AnimatorSet that is built and started inside run(),
 * so the runnable can be posted to a handler or view queue. Nothing starts until run() is called.
 * When the whole set ends, AnimationEndListener removes the flying view from the layout.
 */
package com.ss.android.ugc.aweme.commerce.service.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FlyAnimationRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Screen point the view flies to; it is centred there by subtracting half of size.
   */
  private final Point endPoint;
  
  private final FrameLayout layout;
  
  /**
   * Final on-screen size of the flying view, in the same units as size, not a scale factor.
   */
  private final float scale;
  
  /**
   * Starting width and height of the flying view, used to centre it on both points and to derive
   * the end scale.
   */
  private final int size;
  
  private final Point startPoint;
  
  private final View view;
  
  /**
   * Views that grow and shrink once when the flying view arrives; an empty array just gives an
   * empty pulse.
   */
  private final View[] views;
  
  FlyAnimationRunnable(Point startPoint, int size, Point endPoint, View view, float scale, View[] views, FrameLayout layout) {
    this.startPoint = startPoint;
    this.size = size;
    this.endPoint = endPoint;
    this.view = view;
    this.scale = scale;
    this.views = views;
    this.layout = layout;
  }
  
  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70982).isSupported)
      return; 
    if (PatchProxy.proxy(new Object[] { this.startPoint, Integer.valueOf(this.size), this.endPoint, this.view, Float.valueOf(this.scale), this.views, this.layout }, null, PriceFormatter.changeQuickRedirect, true, 70987).isSupported)
      return; 
    // Positions are offset by half the size so the view is centred on the points
    AnimatorSet moveSet = new AnimatorSet();
    // On API 21 and later the view follows a curve, because ObjectAnimator can animate X and Y
    // together along a Path only from that level.
    if (Build.VERSION.SDK_INT >= 21) {
      Path path = new Path();
      int half = this.size / 2;
      path.moveTo(this.startPoint.x - half, this.startPoint.y - half);
      // The control point sits under the start point at the end point's height, so the view leaves
      // the start moving vertically and reaches the end moving horizontally. For size 100, start
      // (300, 800) and end (900, 100), the path runs from (250, 750) with control (250, 50) to
      // (850, 50).
      path.quadTo(this.startPoint.x - half, this.endPoint.y - half, this.endPoint.x - half, this.endPoint.y - half);
      moveSet.playTogether(new Animator[] { ObjectAnimator.ofFloat(this.view, "X", "Y", path) });
    } else {
      int half = this.size / 2;
      // Below API 21, X and Y are animated separately between the same offset points, so the view
      // moves in a straight line.
      moveSet.playTogether(new Animator[] { ObjectAnimator.ofFloat(this.view, "X", new float[] { this.startPoint.x - half, this.endPoint.x - half }),
            ObjectAnimator.ofFloat(this.view, "Y", new float[] { this.startPoint.y - half, this.endPoint.y - half }) });
    } 
    // The ratio turns the wanted end size into a scale: scale 40 and size 100 give 0.4, so a
    // 100-pixel view ends 40 pixels wide. Since scale is a float, the division is not truncated.
    float targetScale = this.scale / this.size;
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.view, "scaleX", new float[] { 1.0F, targetScale });
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.view, "scaleY", new float[] { 1.0F, targetScale });
    AnimatorSet flySet = new AnimatorSet();
    flySet.playTogether(new Animator[] { moveSet, scaleXAnimator, scaleYAnimator });
    // The duration is set on the set, so it also applies to the move and both scale animators.
    flySet.setDuration(500L);
    ValueAnimator fadeAnimator = ObjectAnimator.ofFloat(this.view, "alpha", new float[] { 1.0F, 0.0F });
    fadeAnimator.setDuration(270L);
    // The target views pulse: grow, then shrink back
    List<Animator> growAnimators = new ArrayList<Animator>();
    for (View targetView : this.views) {
      ObjectAnimator growX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[] { 1.0F, 1.2F });
      ObjectAnimator growY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[] { 1.0F, 1.2F });
      growAnimators.add(growX);
      growAnimators.add(growY);
    } 
    AnimatorSet growSet = new AnimatorSet();
    growSet.playTogether(growAnimators);
    growSet.setDuration(220L);
    List<Animator> shrinkAnimators = new ArrayList<Animator>();
    for (View targetView : this.views) {
      ObjectAnimator shrinkX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[] { 1.2F, 1.0F });
      ObjectAnimator shrinkY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[] { 1.2F, 1.0F });
      shrinkAnimators.add(shrinkX);
      shrinkAnimators.add(shrinkY);
    } 
    AnimatorSet shrinkSet = new AnimatorSet();
    shrinkSet.playTogether(shrinkAnimators);
    shrinkSet.setDuration(180L);
    AnimatorSet pulseSet = new AnimatorSet();
    pulseSet.playSequentially(new Animator[] { growSet, shrinkSet });
    pulseSet.setStartDelay(20L);
    AnimatorSet arriveSet = new AnimatorSet();
    arriveSet.playTogether(new Animator[] { fadeAnimator, pulseSet });
    // Timeline: the flight lasts 0–500 ms; the fade starts at 400 and ends at 670. The pulse grows
    // from 420 to 640 and shrinks from 640 to 820. So the whole set, and the view's removal, ends
    // at about 820 ms.
    arriveSet.setStartDelay(400L);
    AnimatorSet allSet = new AnimatorSet();
    allSet.playTogether(new Animator[] { flySet, arriveSet });
    // The listener removes only the flying view. The target views are left in place at scale 1.0
    // after the pulse.
    allSet.addListener(new AnimationEndListener(this.layout, this.view));
    allSet.start();
  }
}
