package com.ss.android.ugc.aweme.account.white.onekey

/** The one-key binding shown as a half-screen sheet (the page's "one_key_bind_half_screen_force"). */
class OneKeyBindHalfScreenFragment : OneKeyBindFragment()
