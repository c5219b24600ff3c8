/*
 * Lays out a horizontal row with a numeric code input and a countdown view after it. Each edit of
 * the input goes to the SmsCodeWatcher. Every countdown start goes through
 * startCountDown(Fragment, int, Function0), which counts the start for isResend, starts the
 * countdown view, and sets the action's alpha. It also registers this view as an observer of the
 * fragment's lifecycle, and that observer drops the watcher on destroy. The countdown view can be
 * swapped for one that is already running; the swap re-applies the click listener and the alpha.
 */
package com.ss.android.ugc.aweme.account.white.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.ies.dmt.ui.widget.DmtEditText;
import com.ss.android.ugc.aweme.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An SMS code field: the code input (4 digits) and the "get code" action with its countdown. A code
 * can be sent when the phone number is valid and no countdown runs.
 */
public class AccountPhoneSmsView extends LinearLayout implements LifecycleObserver {
    /**
     * Built in the constructor and never replaced, unlike countDownView.
     */
    private final DmtEditText codeInput;
    private AccountCountDownView countDownView;
    private SmsCodeWatcher smsCodeWatcher;
    private OnClickListener actionClickListener;
    /**
     * Starts true, so the action is enabled until a page reports the number as invalid.
     */
    private boolean phoneNumberAvailable = true;
    private boolean voiceCode;
    /**
     * Counts countdown starts, not server replies; isResend is derived from it.
     */
    private int sendCount;
    private int smsCodeType = -1;

    public AccountPhoneSmsView(Context context) {
        this(context, null);
    }

    public AccountPhoneSmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeInput = new DmtEditText(context);
        codeInput.setId(R.id.et_sms_input);
        codeInput.setHint(R.string.account_sms_code_hint);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter cuts typed or pasted text to at most 4 characters, so getSmsCode never
        // returns more than 4.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for programmatic setText, so the watcher hears
                // cleared or filled codes too.
                if (smsCodeWatcher != null) {
                    smsCodeWatcher.onSmsCodeChanged(s.toString());
                }
            }
        });
        // A width of 0 with weight 1 makes the input take whatever width the countdown view
        // leaves.
        addView(codeInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // No click listener exists yet at this point, so the first countdown gets null until
        // setActionClickListener runs.
        setCountdownView(new AccountCountDownView(context));
    }

    public String getSmsCode() {
        return codeInput.getText().toString();
    }

    public EditText getEditText() {
        return codeInput;
    }

    public void setOnSmsCodeWatcher(SmsCodeWatcher watcher) {
        smsCodeWatcher = watcher;
    }

    /** The action's click: asking for a code. */
    public void setActionClickListener(OnClickListener listener) {
        actionClickListener = listener;
        // The listener is kept in a field so that setCountdownView can put it on a replacement
        // view.
        countDownView.setOnClickListener(listener);
    }

    public AccountCountDownView getCountDownView() {
        return countDownView;
    }

    /** Puts a countdown kept for this number (TimerHolder) in place of this field's own. */
    public void setCountdownView(AccountCountDownView view) {
        // Returning early for the same view avoids removing and re-adding it, and avoids a
        // needless refresh.
        if (view == countDownView) {
            return;
        }
        if (countDownView != null) {
            removeView(countDownView);
        }
        // An Android view may have only one parent; addView throws IllegalStateException for a
        // view still attached elsewhere, so a kept countdown is detached from its old row first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        countDownView = view;
        // The id is reassigned so that lookups by R.id.action_view find whichever countdown is
        // currently in place.
        view.setId(R.id.action_view);
        view.setOnClickListener(actionClickListener);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The new view may be in the middle of a countdown, so its alpha is recomputed at once.
        refreshAction();
    }

    public void setPhoneNumberIsAvailable(boolean available) {
        phoneNumberAvailable = available;
        refreshAction();
    }

    /** Whether the next code is asked for as a voice call. */
    public void setVoiceCode(boolean voiceCode) {
        this.voiceCode = voiceCode;
    }

    public boolean isVoiceCode() {
        return voiceCode;
    }

    public boolean isVoiceCodeRequest() {
        return voiceCode;
    }

    public boolean isVoiceCodeEnabled() {
        return voiceCode;
    }

    /** The reason the codes of this field are sent for (a passport send type), -1 when the page decides. */
    public int smsCodeType() {
        return smsCodeType;
    }

    public void setSmsCodeType(int type) {
        smsCodeType = type;
    }

    /** Whether a code was sent before (the next one is a resend). */
    public boolean isResend() {
        // For example, after the first startCountDown sendCount is 1, so the next request counts
        // as a resend.
        return sendCount > 0;
    }

    public boolean isCountDownFinished() {
        return countDownView.isCountDownFinished();
    }

    public boolean canResend() {
        return isCountDownFinished();
    }

    public boolean isReadyToSend() {
        return isCountDownFinished();
    }

    public boolean canSendCode() {
        // With the number available and 42 seconds left this is false; at 0 seconds it is true.
        return phoneNumberAvailable && isCountDownFinished();
    }

    /** Counts 60 seconds down before the next send. */
    public void startCountdown(Fragment fragment) {
        // The overloads without seconds use 60 and no finish callback. Every overload ends in
        // startCountDown(Fragment, int, Function0).
        startCountDown(fragment, 60, null);
    }

    public void startCountDown(Fragment fragment) {
        startCountDown(fragment, 60, null);
    }

    public void restartCountDown(Fragment fragment) {
        restartCountdown(fragment);
    }

    public void restartCountdown(Fragment fragment) {
        startCountDown(fragment, 60, null);
    }

    public void startCountdown(Fragment fragment, int seconds, Function0<Unit> onFinish) {
        startCountDown(fragment, seconds, onFinish);
    }

    public void startCountdownWithCallback(Fragment fragment, int seconds, Function0<Unit> onFinish) {
        startCountDown(fragment, seconds, onFinish);
    }

    public void startTimer(Fragment fragment, int seconds, Function0<Unit> onFinish) {
        startCountdownWithCallback(fragment, seconds, onFinish);
    }

    public void startCountDownWithCallback(Fragment fragment, int seconds, Function0<Unit> onFinish) {
        startCountdownWithCallback(fragment, seconds, onFinish);
    }

    public void startCountDown(Activity activity, Fragment fragment, int seconds, Function0<Unit> onFinish) {
        startCountDown(fragment, seconds, onFinish);
    }

    /** Counts the seconds down; onFinish runs at the end; the countdown ends with the page's view. */
    public void startCountDown(Fragment fragment, int seconds, Function0<Unit> onFinish) {
        sendCount++;
        // start removes any pending tick first, so a restart replaces the running countdown and
        // its callback rather than adding a second one.
        countDownView.start(seconds, onFinish);
        // Runs after start so that the alpha reflects the countdown that is now running.
        refreshAction();
        // A null fragment starts the countdown without any lifecycle binding.
        if (fragment != null) {
            bindLifecycle(fragment);
        }
    }

    /** Releases the countdown when the fragment's view is destroyed. */
    public void bindLifecycle(Fragment fragment) {
        // Uses the fragment's view lifecycle while a view exists. Before onCreateView, or after
        // the view is gone, the LiveData holds null and the fragment's own lifecycle is observed
        // instead.
        observeLifecycle(fragment.getViewLifecycleOwnerLiveData().getValue() != null
                ? fragment.getViewLifecycleOwner() : fragment);
    }

    public void observeLifecycle(LifecycleOwner owner) {
        // Removing before adding keeps repeated starts from registering this observer twice on the
        // same owner.
        owner.getLifecycle().removeObserver(this);
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Only the watcher is dropped here; the countdown view and its timer are left as they are.
        smsCodeWatcher = null;
    }

    public void release() {
        // The countdown view resets without running its callback, marks itself released and drops
        // its tick callback.
        countDownView.release();
    }

    private void refreshAction() {
        // The alpha changes only when this method is called. When the countdown ends, the
        // countdown view sets its own alpha in show.
        countDownView.setAlpha(canSendCode() ? 1f : 0.5f);
    }
}
