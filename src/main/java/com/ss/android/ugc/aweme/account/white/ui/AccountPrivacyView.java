package com.ss.android.ugc.aweme.account.white.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.view.CheckableImageView;

/**
 * The agreement line under a login form: a check box and the text with the terms and privacy links.
 * A login goes on only once the box is checked; showPrivacyHint shakes the line to point at it.
 */
public class AccountPrivacyView extends LinearLayout {
    private final CheckableImageView checkBox;
    private final TextView textView;
    private boolean checked;
    private boolean checkEnabled = true;
    private boolean centered;

    public AccountPrivacyView(Context context) {
        this(context, null);
    }

    public AccountPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckableImageView(context);
        checkBox.setId(R.id.privacy_check);
        checkBox.setImageResource(R.drawable.icon_checkbox_unselected);
        checkBox.setOnClickListener(v -> setPrivacyChecked(!checked));
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        addView(checkBox, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setPadding(size / 2, 0, 0, 0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPrivacySpannable(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getPrivacyText() {
        return textView.getText();
    }

    /** Checked, or no check asked for (privacyCheckEnabled false). */
    public boolean isPrivacyChecked() {
        return checked || !checkEnabled;
    }

    /** The box's state under the names the one-key pages use. */
    public boolean isAcceptPrivacyAndTerm() {
        return checked;
    }

    public void setAcceptPrivacyAndTerm(boolean accepted) {
        setPrivacyChecked(accepted);
    }

    public boolean isPrivacyCheckEnabled() {
        return checkEnabled;
    }

    /** Whether the box shows and has to be checked. */
    public void setPrivacyCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
        checkBox.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setTextGravity(int gravity) {
        centered = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        textView.setGravity(gravity);
    }

    /** true: the line starts at the left edge; false: it is centred. */
    public void setTextGravity(boolean start) {
        setTextGravity(start ? Gravity.START : Gravity.CENTER_HORIZONTAL);
    }

    public boolean isCentered() {
        return centered;
    }

    public void setPrivacyChecked(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(checked);
        checkBox.setSelected(checked);
    }

    /** Shakes the line so that the user sees the box still has to be checked. */
    public void showPrivacyHint() {
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setDuration(60);
        shake.setRepeatCount(3);
        shake.setRepeatMode(TranslateAnimation.REVERSE);
        startAnimation(shake);
    }

    /** isPrivacyCheckEnabled as the property privacyCheckEnabled. */
    public boolean getPrivacyCheckEnabled() {
        return checkEnabled;
    }

    /** Whether the box is checked (the up-SMS page's name). */
    public boolean isPrivacySelected() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void showAgreementHint() {
        showPrivacyHint();
    }

    public void showPrivacyAlert() {
        showPrivacyHint();
    }

    /** Whether the user may go on: isPrivacyChecked under the name the code page uses. */
    public boolean isAgreed() {
        return isPrivacyChecked();
    }

    public void showUncheckedHint() {
        showPrivacyHint();
    }

    /** A child of this line by id (the check box is R.id.privacy_check). */
    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void release() {
        clearAnimation();
    }

    public void onDestroy() {
        release();
    }
}
