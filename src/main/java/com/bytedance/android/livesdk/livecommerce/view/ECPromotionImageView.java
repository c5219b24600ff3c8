/*
 * A FrameLayout that inflates a promotion image layout and switches it between display states.
 * Every constructor calls initView, which caches the child views and styles them from the
 * CommerceUtils style flags. showImage loads a picture with the style-dependent radius from
 * getImageRadius and hides every overlay, and each showXxxState method builds on showImage by
 * revealing the status text with a fixed string. showExplainer reveals the explain overlay or the
 * content layout, so a later showImage call hides it again.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.livecommerce.image.ECImageLoader;
import com.bytedance.android.livesdk.livecommerce.utils.CommerceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ECPromotionImageView extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ECNetImageView imageView;
  private TextView statusText;
  private LinearLayout contentLayout;
  private LinearLayout explainLayout;
  private ECLottieAnimationView explainAnimation;
  private View bottomBackground;

  public ECPromotionImageView(Context context) {
    super(context);
    initView(context);
  }

  public ECPromotionImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ECPromotionImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Must run before any show method, since they all use the cached child views; it hides the
   * explain layout first so that it stays hidden until showExplainer.
   */
  private void initView(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34371).isSupported) {
      return;
    }
    LayoutInflater.from(context).inflate(R.layout.ec_live_promotion_image, this);
    this.imageView = (ECNetImageView) findViewById(R.id.iv_promotion_image);
    this.statusText = (TextView) findViewById(R.id.tv_promotion_status_text);
    this.contentLayout = (LinearLayout) findViewById(R.id.ll_promotion_content_layout);
    this.explainLayout = (LinearLayout) findViewById(R.id.ll_explain_layout);
    this.explainAnimation = (ECLottieAnimationView) findViewById(R.id.explain_animation);
    this.bottomBackground = findViewById(R.id.view_bottom_background);

    this.explainLayout.setVisibility(GONE);
    // The checks are ordered, so explain mode is honoured only when none of the three style flags
    // is set; for example, style two plus explain mode gets the style-two backgrounds and keeps
    // the content layout visible.
    if(CommerceUtils.isStyleOne()) {
      this.contentLayout.setBackgroundResource(R.drawable.ec_live_promotion_content_bg_one);
      this.bottomBackground.setBackgroundResource(R.drawable.ec_live_promotion_bottom_bg_one);
    } else if(CommerceUtils.isStyleTwo()) {
      this.contentLayout.setBackgroundResource(R.drawable.ec_live_promotion_content_bg_two);
      this.bottomBackground.setBackgroundResource(R.drawable.ec_live_promotion_bottom_bg_two);
    } else  if(CommerceUtils.isStyleThree()) {
      this.contentLayout.setBackgroundResource(R.drawable.ec_live_promotion_content_bg_three);
      this.bottomBackground.setBackgroundResource(R.drawable.ec_live_promotion_bottom_bg_three);
    } else if (CommerceUtils.isExplainMode()) {
      this.contentLayout.setVisibility(GONE);
      this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    } else {
      this.contentLayout.setBackgroundResource(R.drawable.ec_live_promotion_content_bg);
      this.bottomBackground.setBackgroundResource(R.drawable.ec_live_promotion_bottom_bg);
    }
  }

  /**
   * Returns 8 for style one, 6 for style two and 2 otherwise, including style three and explain
   * mode; when the proxy reports the call as supported, its boxed result is returned instead.
   */
  public static int getImageRadius() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34368);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return CommerceUtils.isStyleOne() ? 8 :
            (CommerceUtils.isStyleTwo() ? 6 : 2);
  }

  public final void showExplainer() {
    if (PatchProxy.proxy(
        new Object[0],
        this,
        changeQuickRedirect,
        false,
        34369).isSupported) {
      return;
    }
    // In explain mode the looping animation from the bundled JSON asset is started; otherwise only
    // the content layout is shown.
    if (CommerceUtils.isExplainMode()) {
      this.explainLayout.setVisibility(VISIBLE);
      explainAnimation.setAnimation("ec_live_explain_lottie.json");
      explainAnimation.playAnimation();
      explainAnimation.loop(true);
    } else {
      this.contentLayout.setVisibility(VISIBLE);
    }
  }

  public final void showImage(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34373).isSupported) {
      return;
    }
    // The overlays are hidden after the load starts, so any state method that calls this must set
    // its own overlay visible afterwards.
    ECImageLoader.loadImage(this.imageView, url, getImageRadius());

    statusText.setVisibility(GONE);
    contentLayout.setVisibility(GONE);
    explainLayout.setVisibility(GONE);
  }

  public final void showPendingState(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34370).isSupported) {
      return;
    }
    // Reuses showImage to reset the overlays, then shows the pending text; the other state methods
    // differ only in the string.
    showImage(url);
    statusText.setText(R.string.ec_live_promotion_pending);
    statusText.setVisibility(VISIBLE);
  }

  public final void showSoldOutState(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34372).isSupported) {
      return;
    }
    showImage(url);
    statusText.setText(R.string.ec_live_promotion_sold_out);
    statusText.setVisibility(VISIBLE);
  }

  public final void showEndedState(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34366).isSupported) {
      return;
    }
    showImage(url);
    statusText.setText(R.string.ec_live_promotion_ended);
    statusText.setVisibility(VISIBLE);
  }

  public final void showStartingState(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34374).isSupported) {
      return;
    }
    showImage(url);
    statusText.setText(R.string.ec_live_promotion_starting);
    statusText.setVisibility(VISIBLE);
  }

}
