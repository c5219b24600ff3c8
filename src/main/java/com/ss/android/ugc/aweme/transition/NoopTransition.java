package com.ss.android.ugc.aweme.transition;

/**
 * A transition with nothing moving alongside the panel.
 */
public class NoopTransition implements ITransition {
}
