package com.ss.android.ugc.aweme.account.white.ui;

/** The state of an AccountActionButton: ready to press, or a request under way. */
public enum ButtonState {
    NORMAL,
    LOADING
}
