package com.ss.android.ugc.aweme.main

import androidx.fragment.app.Fragment

/** The app's main activity: its current page. */
interface IMainActivity {
    val curFragment: Fragment?
}
