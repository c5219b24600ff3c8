package com.ss.android.ugc.aweme.account.white.onekey

/** The one-key binding right after a third-party login, which the user may skip ("the_flow_can_be_jumped_over"). */
class OneKeyBindAfterThirdPartyLoginFragment : OneKeyBindFragment()
