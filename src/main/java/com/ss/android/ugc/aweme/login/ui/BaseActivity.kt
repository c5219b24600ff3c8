package com.ss.android.ugc.aweme.login.ui

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/** The base of the login module's pages. */
open class BaseActivity : AmeSSActivity()
