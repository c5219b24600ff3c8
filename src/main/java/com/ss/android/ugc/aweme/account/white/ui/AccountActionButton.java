/*
 * Draws the account pages' primary button as a FrameLayout holding a centered spinner under a
 * full-size label. setTexts keeps a normal text and a loading text, and setState switches between
 * them, showing the spinner only in LOADING. All the text-setting variants funnel into setTexts.
 * performClick refuses clicks while loading or disabled, and setEnabled fades the button to half
 * opacity when disabled.
 */
package com.ss.android.ugc.aweme.account.white.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/**
 * The main button of the account pages: its text, or a spinner and the loading text while a request
 * is under way. A loading button ignores clicks; a disabled one is drawn faded.
 */
public class AccountActionButton extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;
    /**
     * Both texts start empty, and setTexts never stores null, so setState can show them directly.
     */
    private CharSequence normalText = "";
    private CharSequence loadingText = "";
    private ButtonState state = ButtonState.NORMAL;

    public AccountActionButton(Context context) {
        this(context, null);
    }

    public AccountActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.account_action_button_bg);
        // 44 and 20 are dp values converted with the display density. At density 3, this gives a
        // 132 px minimum height and a 60 px spinner.
        setMinimumHeight((int) (44 * getResources().getDisplayMetrics().density));
        progressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams progressParams = new LayoutParams(size, size, Gravity.CENTER);
        progressBar.setVisibility(GONE);
        // The spinner is added first, so the label, added later, is drawn above it.
        addView(progressBar, progressParams);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (attrs != null) {
            // Reads android:text from the XML: a resource reference wins over a literal string.
            // With neither, setTexts gets null and stores empty texts.
            CharSequence text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            setTexts(textRes != 0 ? context.getText(textRes) : text, null);
        }
        // Re-applies the inherited enabled state so that the alpha matches it from the start.
        setEnabled(isEnabled());
    }

    /** The text of the normal state and the one shown beside the spinner (null: the normal text). */
    public void setTexts(CharSequence normal, CharSequence loading) {
        normalText = normal != null ? normal : "";
        // A null loading text falls back to the normal text just stored, so setText(text) shows
        // the same words while loading.
        loadingText = loading != null ? loading : normalText;
        // Refreshes the label for the current state, so the texts can be changed in the middle of
        // a load.
        textView.setText(state == ButtonState.LOADING ? loadingText : normalText);
    }

    public void setText(CharSequence normal, CharSequence loading) {
        setTexts(normal, loading);
    }

    public void setActionText(CharSequence normal, CharSequence loading) {
        setTexts(normal, loading);
    }

    public void setTextContent(CharSequence normal, CharSequence loading) {
        setTexts(normal, loading);
    }

    /** The text shown while the button is disabled (a countdown): shown now as the normal text. */
    public void setDisableText(CharSequence text) {
        // Writes the label directly without changing normalText, so the next setState or setTexts
        // call replaces it.
        textView.setText(text);
    }

    public void configure(CharSequence normal, CharSequence loading) {
        setTexts(normal, loading);
    }

    public void setText(int normal, int loading) {
        // Both ids must be valid resources; getText throws for an unknown id.
        setTexts(getContext().getText(normal), getContext().getText(loading));
    }

    public void setText(CharSequence text) {
        setTexts(text, text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setState(ButtonState state) {
        // A null state is treated as NORMAL.
        this.state = state != null ? state : ButtonState.NORMAL;
        boolean loading = this.state == ButtonState.LOADING;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(loading ? loadingText : normalText);
    }

    public ButtonState getState() {
        return state;
    }

    public ButtonState getCurrentState() {
        return state;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public boolean performClick() {
        // Returning false reports the click as not handled, and no click listener runs.
        if (state == ButtonState.LOADING || !isEnabled()) {
            return false;
        }
        return super.performClick();
    }
}
