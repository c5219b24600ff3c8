package com.ss.android.ugc.aweme.account.white.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;

import com.ss.android.ugc.aweme.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The "get code" action of an SMS code field. After a code is sent it counts the seconds down
 * ("Resend in 42s") and only then allows another send; the callback given with the countdown runs
 * when it ends. A countdown outlives its page: TimerHolder keeps the view per phone number until it
 * is released.
 */
public class AccountCountDownView extends DmtTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    /** Seconds left; 0 when no countdown runs. */
    private int countdownTime;
    private boolean released;
    private Function1<Integer, Unit> tickCallback;
    /** Runs once when the running countdown ends (CallbackInvoker clears it). */
    public Function0<Unit> pendingCallback;

    public AccountCountDownView(Context context) {
        this(context, null);
    }

    public AccountCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.account_get_sms_code);
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public boolean isCountDownFinished() {
        return countdownTime <= 0;
    }

    public boolean isReleased() {
        return released;
    }

    public void setTickCallback(Function1<Integer, Unit> callback) {
        tickCallback = callback;
    }

    /** Counts seconds down from the given number; onFinish runs at the end. */
    public void start(int seconds, Function0<Unit> onFinish) {
        handler.removeCallbacks(tick);
        released = false;
        pendingCallback = onFinish;
        countdownTime = seconds;
        show();
        handler.postDelayed(tick, 1000);
    }

    /** Stops a countdown without running its callback, so a code can be asked for at once. */
    public void reset() {
        handler.removeCallbacks(tick);
        countdownTime = 0;
        pendingCallback = null;
        show();
    }

    /** Stops for good: the view is no longer kept for its number. */
    public void release() {
        reset();
        released = true;
        tickCallback = null;
    }

    private void tick() {
        countdownTime--;
        show();
        if (countdownTime > 0) {
            handler.postDelayed(tick, 1000);
        } else {
            new CallbackInvoker(this).invoke();
        }
    }

    private void show() {
        if (countdownTime > 0) {
            setText(getContext().getString(R.string.account_resend_countdown, countdownTime));
        } else {
            setText(R.string.account_get_sms_code);
        }
        setAlpha(countdownTime <= 0 ? 1f : 0.5f);
        if (tickCallback != null) {
            tickCallback.invoke(countdownTime);
        }
    }
}
