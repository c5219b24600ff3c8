package com.ss.android.ugc.aweme.mix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts a compilation's detail page for the compilation its extras name. */
class MixDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MixDetailFragment().also { it.arguments = intent.extras })
                .commitNow()
        }
    }
}
