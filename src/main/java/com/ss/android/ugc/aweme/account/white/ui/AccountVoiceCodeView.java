package com.ss.android.ugc.aweme.account.white.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ss.android.ugc.aweme.R;

/** "No code? Get a voice code": the action that asks for the code by a phone call. */
public class AccountVoiceCodeView extends AppCompatTextView {
    public AccountVoiceCodeView(Context context) {
        this(context, null);
    }

    public AccountVoiceCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.account_voice_code_action);
        setTextColor(getResources().getColor(R.color.account_accent));
    }

    public void setActionClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** A tap asks for the voice code (sendVoice); a long press opens the help (openFaq). */
    public void setListeners(kotlin.jvm.functions.Function0<kotlin.Unit> sendVoice,
                             kotlin.jvm.functions.Function0<kotlin.Unit> openFaq) {
        setOnClickListener(v -> sendVoice.invoke());
        setOnLongClickListener(v -> {
            openFaq.invoke();
            return true;
        });
    }

    public void setOnVoiceCodeClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        bind(action);
    }

    public void setVoiceCodeClickAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        bind(action);
    }

    /** Runs the action on each tap. */
    public void bind(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        setOnClickListener(v -> action.invoke());
    }
}
