/*
 * Shows a price text after a yuan sign drawn at 0.7 of the text size and, if asked, in bold. Each
 * setter stores its value and rebuilds the whole text, so the two can be called in any order.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A price: the yuan sign, a little smaller, then the price text ("129.90", "99-199").
 * setYangBold makes the yuan sign bold.
 */
public class PriceView extends AppCompatTextView {

    private static final String YUAN_SIGN = "\u00a5";

    /** Size of the yuan sign against the price text. */
    private static final float SIGN_SCALE = 0.7f;

    /**
     * Kept so that setYangBold can rebuild the text without the caller passing the price again.
     */
    private CharSequence priceText;
    private boolean yangBold;

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the price; null shows nothing. */
    public void setPriceText(CharSequence priceText) {
        this.priceText = priceText;
        render();
    }

    public CharSequence getPriceText() {
        return priceText;
    }

    public void setYangBold(boolean yangBold) {
        this.yangBold = yangBold;
        render();
    }

    private void render() {
        // A null price clears the view instead of leaving a lone yuan sign, even when yangBold is
        // set.
        if (priceText == null) {
            setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(YUAN_SIGN);
        // These spans cover only index 0, the sign. SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
        // spreading over the price text appended at their end.
        builder.setSpan(new RelativeSizeSpan(SIGN_SCALE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (yangBold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(priceText);
        setText(builder);
    }
}
