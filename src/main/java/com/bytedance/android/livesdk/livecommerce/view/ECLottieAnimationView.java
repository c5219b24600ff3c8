package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The live shop's animation view: plays an animation file from the app's assets, once or looping.
 * There is no animation player in the app, so it keeps which animation plays and how, and draws
 * nothing of it.
 */
public class ECLottieAnimationView extends ImageView {
    private String animationName;
    private boolean playing;
    private boolean looping;

    public ECLottieAnimationView(Context context) {
        super(context);
    }

    public ECLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The asset file of the animation to play; a new one stops the one playing. */
    public void setAnimation(String assetName) {
        this.animationName = assetName;
        this.playing = false;
    }

    public void playAnimation() {
        this.playing = animationName != null;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }
}
