package com.ss.android.ugc.aweme.base.activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's plain pages. */
open class AmeSSActivity : AppCompatActivity()
