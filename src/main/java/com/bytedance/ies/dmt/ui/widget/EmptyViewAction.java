package com.bytedance.ies.dmt.ui.widget;

/**
 * How the button of an empty or error state (EmptyViewStatus) is drawn. The app uses only the
 * bordered button.
 */
public enum EmptyViewAction {
    /** An outlined button. */
    BORDER
}
